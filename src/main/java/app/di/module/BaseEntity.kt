/*
 * Declares an open, memberless class that other classes may extend.
 */
package app.di.module

open class BaseEntity

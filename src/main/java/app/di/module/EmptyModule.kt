/*
 * Declares an empty class with no members, arguments, or behavior.
 */
package app.di.module

class EmptyModule

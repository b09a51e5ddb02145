/*
 * Wraps a single base URL string in a read-only property.
 */
package app.di.module

class BaseUrlConfig(val baseUrl: String)

/*
 * Base type for the key/value pairs a route carries in its params.
 */
package app.support.route

sealed class Param(val key: String, val value: String)

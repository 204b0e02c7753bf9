/*
 * True when the receiver, of any type, is not null.
 */
package app.util

fun Any?.isNotNull(): Boolean = this != null

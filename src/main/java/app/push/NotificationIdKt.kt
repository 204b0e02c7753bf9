/*
 * Derives an Android notification id from a string's hash code.
 */
package app.push

fun String.notificationId() = hashCode()

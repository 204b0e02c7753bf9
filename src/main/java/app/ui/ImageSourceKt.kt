/*
 * Wraps a URL string or a drawable resource id as an ImageSource.
 */
package app.ui

fun String.toUrlSource() = ImageSource.UrlSource(this)
fun Int.toResourceSource() = ImageSource.ResourceSource(this)

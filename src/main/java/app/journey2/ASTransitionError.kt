/*
 * Immutable value holding a title, subtitle, image string, action text and an optional id.
 */
package app.journey2

data class ASTransitionError(
    val title: String,
    val subtitle: String,
    val image: String,
    val actionText: String,
    val id: String?
)

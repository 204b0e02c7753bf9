/*
 * Holds the parts of an error popup, each of which may be null.
 */
package journey

data class JourneyErrorPopUp(
    val title: String?,
    val imageUrl: String?,
    val message: String?,
    val deepLink: String?,
    val actionText: String?
)

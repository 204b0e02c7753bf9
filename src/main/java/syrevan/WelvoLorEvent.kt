package syrevan

import java.io.Serializable

/** The estimation error the sheet is opened with, kept in the fragment's arguments. */
data class WelvoLorEvent(
    val title: String?,
    val message: String,
    val imageUrl: String?,
    val actionId: String?,
    val actionText: String?,
    val trackId: String?,
    val deeplink: String?,
) : Serializable

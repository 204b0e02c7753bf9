package upsell

import upsellingactions.AlsalorAction

/** An upgrade offered to the rider while a driver is searched: its texts and actions, and the seconds it lasts. */
data class Upselling(
    val alreadyApplied: Boolean,
    val expiresIn: Long,
    val content: Content,
) {
    data class Content(
        val trackId: String,
        val title: String,
        val subtitle: String?,
        val description: String?,
        val imageUrl: String?,
        val actions: List<AlsalorAction>,
    )
}

/*
 * Invitation screen payload: invitation counts, share and main messages, the listed invitations,
 * and an optional main-screen configuration with rewards.
 */
package app.invitations

data class UserInvitations(
	val existingInvitations: Int,
	val maxInvitations: Int,
	val shareMessage: String,
	val mainMessage: String,
	val invitations: List<Invitation>,
	val mainScreenConfiguration: MainScreenConfiguration?
) {

	/**
	 * Reward entry: a title, a subtitle and an image URL.
	 */
	data class InvitationReward(
		val title: String,
		val subtitle: String,
		val imageUrl: String
	)

	data class MainScreenConfiguration(
		val title: String,
		val subtitle: String,
		val ctaText: String,
		val bannerText: String,
		val bannerHighlightText: String,
		val rewards: List<InvitationReward>
	)
}

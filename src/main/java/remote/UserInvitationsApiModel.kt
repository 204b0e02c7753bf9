package remote

import app.invitations.Invitation
import app.invitations.InvitationState
import app.invitations.UserInvitations
import com.google.gson.annotations.SerializedName
import scheduling.DateParser

/** The rider's invitations and the invite screen's texts (GET rider/api/v1/invitations). */
class UserInvitationsApiModel(
    @SerializedName("existing_invitations") val existingInvitations: Int,
    @SerializedName("max_invitations") val maxInvitations: Int,
    @SerializedName("share_message") val shareMessage: String,
    @SerializedName("main_message") val mainMessage: String,
    @SerializedName("invitations") val invitations: List<InvitationApiModel>,
    @SerializedName("main_screen") val mainScreen: MainScreenApiModel?,
) {
    class InvitationApiModel(
        @SerializedName("id") val id: String,
        @SerializedName("created_at") val createdAt: String?,
        @SerializedName("state") val state: String,
        @SerializedName("recipient_name") val recipientName: String?,
    )

    class RewardApiModel(
        @SerializedName("title") val title: String,
        @SerializedName("subtitle") val subtitle: String,
        @SerializedName("image_url") val imageUrl: String,
    )

    class MainScreenApiModel(
        @SerializedName("title") val title: String,
        @SerializedName("subtitle") val subtitle: String,
        @SerializedName("cta_text") val ctaText: String,
        @SerializedName("banner_text") val bannerText: String,
        @SerializedName("banner_highlight_text") val bannerHighlightText: String,
        @SerializedName("rewards") val rewards: List<RewardApiModel>,
    )

    /**
     * Only the exact string "used" gives USED, while "Used", "expired" or any other value gives
     * PENDING. A missing created_at gives a null date without calling DateParser. Invitations keep
     * the server's order.
     */
    fun toDomain() = UserInvitations(
        existingInvitations, maxInvitations, shareMessage, mainMessage,
        invitations.map { Invitation(it.id, it.createdAt?.let(DateParser::parse), if (it.state == "used") InvitationState.USED else InvitationState.PENDING, it.recipientName) },
        mainScreen?.run {
            // The arguments are positional, so their order must match MainScreenConfiguration's
            // constructor. A null main_screen skips this block and leaves the configuration null.
            // Rewards keep the server's order.
            UserInvitations.MainScreenConfiguration(title, subtitle, ctaText, bannerText, bannerHighlightText,
                rewards.map { UserInvitations.InvitationReward(it.title, it.subtitle, it.imageUrl) })
        },
    )
}

/*
 * Renders one invitation as a list row through a view binding that createView creates and bind and
 * applyStateStyle then use, so createView must run first. bind handles loader items by showing a
 * loading name and hiding the state and date views. Other items get the recipient name, an
 * initials avatar and an invited date, plus a state label styled by invitation state through
 * applyStateStyle.
 */
package app.obvador.invite

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.binding.ObvadorInviteBinding
import app.invitations.InvitationState
import app.ui.ContextColors
import app.ui.hide
import app.ui.setLeftDrawable
import app.ui.show
import avatar3.AvatarPlaceholderView
import com.solvovo.passenger.android.R
import app.adapter.BaseViewHolder
import invitation.InvitationUI
import scheduling.DateFormatter
import scheduling.StringUtils

class ObvaDorInviteRenderer : BaseViewHolder<InvitationUI>() {

    companion object

    /**
     * Set only in createView; reading it earlier throws an uninitialized-property exception.
     */
    private lateinit var binding: ObvadorInviteBinding

    override fun attachListeners(rootView: View) = Unit

    override fun unbind(rootView: View) = Unit

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = ObvadorInviteBinding.inflate(inflater, parent, false)
        return binding.root
    }

    /**
     * Builds the avatar from StringUtils.initials of the name with a limit of 2, drawn at text
     * size 12 over a fixed background colour parsed from a hex string, then converted to a
     * Drawable.
     */
    fun createAvatarDrawable(recipientName: String): Drawable =
        AvatarPlaceholderView(context)
            .withTextSize(12)
            .withText(StringUtils.initials(recipientName, 2))
            .withBackgroundColor(Color.parseColor("#8f404272"))
            .toDrawable()


    override fun bind() {
        // Loader items return early, leaving the state and date views hidden until a later
        // non-loader bind on this holder shows them again.
        if (content.isLoader) {
            binding.name.showLoading()
            binding.acronymImage.clearImage()
            binding.stateText.hide()
            binding.date.hide()
            return
        }

        // When recipientName is null, name and avatar are cleared so a reused view shows nothing
        // from its previous item.
        content.recipientName?.let { recipientName ->
            binding.name.text = recipientName
            binding.acronymImage.setImageDrawable(createAvatarDrawable(recipientName))
        } ?: run {
            binding.name.text = ""
            binding.acronymImage.clearImage()
        }

        // Shown again because an earlier loader bind on this reused holder may have hidden them.
        binding.stateText.show()
        binding.date.show()
        // Both states write the same invited-date line and differ only in the resources passed to
        // applyStateStyle.
        when (content.state) {
            InvitationState.PENDING -> {
                binding.date.text =
                    context.getString(R.string.obvador_myinvites_invited,
                            content.createdAt?.let { DateFormatter.format(it, "dd/MM/yy") })
                applyStateStyle(
                    R.string.obvador_myinvites_pending,
                    R.color.default_body_text_disabled,
                    R.drawable.ic_invitations_clock,
                    R.drawable.shape_invitation_state_pending
                )
            }
            InvitationState.USED -> {
                binding.date.text =
                    context.getString(R.string.obvador_myinvites_invited,
                            content.createdAt?.let { DateFormatter.format(it, "dd/MM/yy") })
                applyStateStyle(
                    R.string.obvador_myinvites_used,
                    R.color.default_info_active,
                    R.drawable.ic_invitations_gift,
                    R.drawable.shape_invitation_state_used
                )
            }
        }
    }

    fun applyStateStyle(
        @StringRes textRes: Int,
        @ColorRes textColorRes: Int,
        @DrawableRes leftDrawableRes: Int,
        @DrawableRes backgroundRes: Int
    ) {
        // Text, resolved colour, left icon and background are all set together, so a reused row
        // keeps none of the other state's style.
        binding.stateText.apply {
            text = context.getString(textRes)
            setTextColor(ContextColors.resolveColor(context, textColorRes))
            setLeftDrawable(leftDrawableRes)
            background = context.getDrawable(backgroundRes)
        }
    }
}

/*
 * Renders an invitation loader row by inflating a fixed loading layout; bind does nothing because
 * that layout shows no per-item data.
 */
package app.obvador.invite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solvovo.passenger.android.R
import app.adapter.BaseViewHolder
import invitation.InvitationLoaderUI as InvitationLoader

class ObvaDorInviteLoadingRenderer : BaseViewHolder<InvitationLoader>() {

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View =
            inflater.inflate(R.layout.renderer_obvador_invite_loading, parent, false)

    override fun bind() = Unit
}

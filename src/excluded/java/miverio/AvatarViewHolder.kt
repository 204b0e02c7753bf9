/*
 * Holds an inflated avatar cell view and fills its avatar image only when the rendering enables
 * avatars and the cell data supplies an avatar state.
 */
package miverio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import zendesk.ui.android.R
import zendesk.ui.android.conversation.avatar.AvatarImageView

class AvatarViewHolder private constructor(
    view: View
) : ZuiContainer(view) {

    val avatar: AvatarImageView = view.findViewById(R.id.avatar_image_view)

    companion object AvatarViewHolderFactory {   //para implementar un patron factory
        fun create(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ): AvatarViewHolder {
            // Inflated with attachToRoot false so the parent, not the inflater, decides when the
            // view is added.
            val view = layoutInflater.inflate(
                R.layout.avatar_cell,
                parent,
                false
            )
            return AvatarViewHolder(view)

        }
    }

    fun bind(
        rendering: MiveRioRendering,
        cellData: MiveRioData.Content
    ) {
        // If either check fails, bind leaves the avatar view unchanged.
        if (rendering.showAvatar && cellData.avatarState != null) {

            avatar.a { avatarViewRendering ->
                avatarViewRendering.b()
                    .c { cellData.avatarState }.a()
            }
        }
    }
}

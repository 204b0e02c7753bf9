/*
 * Visual state of a conversation header. The Int colours are ARGB colour ints, as marked by
 * @ColorInt, and null means no colour is given.
 */
package app.conversation.header

import android.net.Uri
import androidx.annotation.ColorInt

data class ConversationHeaderState(
    val title: String = "",
    val description: String? = null,
    val imageUrl: Uri? = null,
    val accessibilityTitle: String = "",
    @ColorInt val backgroundColor: Int? = null,
    @ColorInt val statusBarColor: Int? = null,
    @ColorInt val titleColor: Int? = null,
    @ColorInt val backButtonColor: Int? = null
)

/*
 * Assembles an Intent for ImageViewerActivity. The credentials are stored when the builder is
 * constructed. Chained setters then add the URI and the private-attachment flag, using the
 * extension properties declared in ImageViewerIntentExtras.kt.
 */
package app.conversation.form

import android.content.Context
import android.content.Intent
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity

/** Builds the [Intent] that opens [ImageViewerActivity]. */
class ImageViewerIntentBuilder(context: Context, credentials: String) {

    /**
     * Public so callers can read the finished Intent after chaining, since every setter mutates
     * this one instance.
     */
    val intent: Intent = Intent(context, ImageViewerActivity::class.java)

    init {
        intent.credentials = credentials
    }

    fun setPrivateAttachment(privateAttachment: Boolean): ImageViewerIntentBuilder = apply {
        intent.privateAttachmentFlag = privateAttachment
    }

    fun setUri(uri: String): ImageViewerIntentBuilder = apply {
        intent.uri = uri
    }

}

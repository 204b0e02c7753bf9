/*
 * Maps the image viewer's three values onto Intent extras under fixed string keys.
 */
package app.conversation.form

import android.content.Intent
import app.extras.IntentExtras

internal var Intent.uri by IntentExtras.StringExtraProperty("INTENT_URI")

internal var Intent.privateAttachmentFlag by IntentExtras.BooleanExtraProperty("INTENT_PRIVATE_ATTACHMENT_FLAG", false)

/**
 * Assigned in ImageViewerIntentBuilder's init block, so every Intent the builder creates carries
 * it.
 */
internal var Intent.credentials by IntentExtras.StringExtraProperty("INTENT_CREDENTIALS")

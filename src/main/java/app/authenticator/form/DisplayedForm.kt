package app.authenticator.form

import zendesk.ui.android.conversation.form.DisplayedField

/**
 * Pairs a form id with its displayed fields, each keyed by an Int.
 */
data class DisplayedForm(
    val formId: String,
    val fields: Map<Int, DisplayedField>
)

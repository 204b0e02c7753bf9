/*
 * A single option item whose label is the incomplete-form dialog's confirm string.
 */
package app.contactinfo

import app.ui.TextResource
import com.solvovo.passenger.android.R
import options.sheet.OptionItem

class ConfirmAction : OptionItem {

    override val text: TextResource = TextResource(
        R.string.delivery_sender_receiver_contact_info_dialog_incomplete_form_action_confirm
    )
}

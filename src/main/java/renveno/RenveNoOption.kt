/*
 * Turns each safety kit choice into the sheet entry that shows its text. Every entry is a data
 * object holding one string resource. toRenveNoOption maps one kit value to one entry.
 */
package renveno

import app.ui.TextResource
import com.solvovo.passenger.android.R
import options.sheet.OptionItem
import panicbutton.SafetyKitOption

/** An entry of the safety kit sheet. */
sealed class RenveNoOption(override val text: TextResource) : OptionItem {
    data object OpenSafetySection : RenveNoOption(TextResource(R.string.safety_kit_option_safety_section))
    data object MiraTor : RenveNoOption(TextResource(R.string.safety_kit_option_trusted_contacts))
    data object TrustedContacts : RenveNoOption(TextResource(R.string.safety_kit_option_trusted_contacts))
    data object ShareRide : RenveNoOption(TextResource(R.string.safety_kit_option_share_ride))
    data object ContactEmergencies : RenveNoOption(TextResource(R.string.safety_kit_option_contact_emergencies))
    data object ConnectAuthorities : RenveNoOption(TextResource(R.string.safety_kit_option_connect_authorities))
}

/**
 * The when has no else branch, so a new SafetyKitOption value stops the build until it gets an
 * entry here. MiraTor is never produced by this mapping.
 */
fun toRenveNoOption(option: SafetyKitOption): RenveNoOption = when (option) {
    SafetyKitOption.SAFETY_SECTION -> RenveNoOption.OpenSafetySection
    SafetyKitOption.TRUSTED_CONTACTS -> RenveNoOption.TrustedContacts
    SafetyKitOption.SHARE_RIDE -> RenveNoOption.ShareRide
    SafetyKitOption.CONTACT_EMERGENCIES -> RenveNoOption.ContactEmergencies
    SafetyKitOption.CONNECT_AUTHORITIES -> RenveNoOption.ConnectAuthorities
}

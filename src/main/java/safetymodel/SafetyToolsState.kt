package safetymodel

import androidx.annotation.StringRes
import com.solvovo.passenger.android.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import renveno.tools.SafetyTool

/** What a tool does at once during a journey: a link the app routes, for that journey. */
data class SafetyItemDetail(val action: String)

/** A safety tool's row; its id is the tool's, so the tools info route can open its page. */
sealed class SafetyItem(
    val id: String,
    val trackingId: String,
    @StringRes val title: Int,
    val detail: SafetyItemDetail? = null,
) {
    data object AddMiraTor : SafetyItem(SafetyTool.TRUSTED_CONTACT.id, "add_trusted_contact", R.string.safety_kit_option_trusted_contacts)
    data object Emergency : SafetyItem(SafetyTool.CONTACT_EMERGENCY.id, "contact_emergency", R.string.safety_kit_option_contact_emergencies)
    data object ShareTrip : SafetyItem(SafetyTool.SHARE_JOURNEY.id, "share_trip", R.string.safety_kit_option_share_ride)
}

data class SafetyToolsContent(val items: ImmutableList<SafetyItem> = persistentListOf())

data class SafetyToolsState(val content: SafetyToolsContent = SafetyToolsContent())

sealed class SafetyToolsEvent {
    data object Close : SafetyToolsEvent()
    data class OpenItem(val item: SafetyItem) : SafetyToolsEvent()
}

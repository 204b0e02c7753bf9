/*
 * Models the page that explains a safety tool. SafetyToolsInfoItem gives each tool its title,
 * description, image and subtitle resources. SafetyToolsInfoState starts as Loading and changes to
 * Content once a tool is picked. SafetyToolsInfoEvent carries the one event, going back.
 */
package renveno.info.state

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.solvovo.passenger.android.R
import viewmodel.UiEvent

/** The page that explains a safety tool before the rider uses it. */
sealed class SafetyToolsInfoItem(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val image: Int,
    @StringRes val subtitle: Int,
) {
    /**
     * The constructor arguments are in a fixed order: title, description, image, subtitle.
     * Swapping two string resources still compiles.
     */
    data object ShareJourney : SafetyToolsInfoItem(
        R.string.safety_tools_share_journey_title, R.string.safety_tools_share_journey_description,
        R.drawable.il_safety_share_journey, R.string.safety_tools_share_journey_subtitle,
    )

    data object ContactEmergency : SafetyToolsInfoItem(
        R.string.safety_tools_contact_emergency_title, R.string.safety_tools_contact_emergency_description,
        R.drawable.il_safety_contact_emergency, R.string.safety_tools_contact_emergency_subtitle,
    )
}

sealed class SafetyToolsInfoState {
    data object Loading : SafetyToolsInfoState()
    data class Content(val item: SafetyToolsInfoItem) : SafetyToolsInfoState()
}

/**
 * A view state built with no argument is Loading. The page shows no tool until a Content with an
 * item replaces it.
 */
data class SafetyToolsInfoViewState(val state: SafetyToolsInfoState = SafetyToolsInfoState.Loading)

sealed class SafetyToolsInfoEvent : UiEvent {
    data object NavigateBack : SafetyToolsInfoEvent()
}

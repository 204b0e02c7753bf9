/*
 * Models the safety info page: a server item mapped to a UI model, a state that stays Loading
 * until a Loaded model arrives, and a dismiss event.
 */
package uimodel

import com.cydaza.rider.domain.safety.SyviDexInfoItem
import viewmodel.UiEvent

/** What the page of a safety centre entry from the server shows. */
data class SafetyDynamicInfoUiModel(val title: String, val subtitle: String?, val details: List<String>)

/**
 * Copies the three fields unchanged, with no formatting or filtering.
 */
fun SyviDexInfoItem.toUiModel() = SafetyDynamicInfoUiModel(title, subtitle, details)

sealed class SafetyDynamicInfoContent {
    data object Loading : SafetyDynamicInfoContent()
    data class Loaded(val info: SafetyDynamicInfoUiModel) : SafetyDynamicInfoContent()
}

data class SafetyDynamicInfoState(val content: SafetyDynamicInfoContent = SafetyDynamicInfoContent.Loading)

sealed class SafetyDynamicInfoEvent : UiEvent {
    data object Dismiss : SafetyDynamicInfoEvent()
}

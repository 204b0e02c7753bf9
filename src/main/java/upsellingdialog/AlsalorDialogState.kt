package upsellingdialog

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import presentation.base.StatefulScreen
import uiactions.ActionButton
import viewstate.UiState

/** The upgrade dialog of the searching sheet. */
data class AlsalorDialogState(
    val isVisible: Boolean = false,
    val timeRemainingMillis: Long = 0L,
    val title: String = "",
    val subtitle: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val actions: PersistentList<ActionButton> = persistentListOf(),
)

/** The key under which the upgrade dialog's outcome is kept for the journey's next screens. */
interface AlsalorResult : StatefulScreen

/** Whether the upgrade dialog is still to be shown for a journey. */
data class AlsalorResultState(val journeyId: String, val visible: Boolean) : UiState

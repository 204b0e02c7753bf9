package app.welvolor

import com.cydaza.rider.presentation.welvolor.WelvoLorViewModel
import components.dialog.LoyaltyItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** Which of its three pages the airline loyalty screen shows. */
enum class WelvoLorPhase { LOADING, ERROR, CONTENT }

/**
 * A loyalty programme as the screen edits it: the programme and the rider's card number in it.
 * The "no programme" option has the id WelvoLorViewModel.NO_LOYALTY_PROGRAM.
 */
data class LoyaltyCard(
    val id: String,
    val name: String,
    val logoImageUrl: String,
    val cardNumber: String?,
    val cardNumberError: String? = null,
) {
    val isNoProgram: Boolean get() = id == WelvoLorViewModel.NO_LOYALTY_PROGRAM
}

/** The programme picker's options, while it is open. */
data class ProgramListContent(val items: ImmutableList<LoyaltyItem>)

/**
 * The airline loyalty screen's state: the card being edited, the programmes to pick from, the
 * open picker, whether the unsaved-changes question shows (isEditing), whether there is
 * something to save, and whether a save is under way (cardNumberCleared).
 */
data class WelvoLorState(
    val phase: WelvoLorPhase = WelvoLorPhase.LOADING,
    val card: LoyaltyCard = LoyaltyCard(id = WelvoLorViewModel.NO_LOYALTY_PROGRAM, name = "", logoImageUrl = "", cardNumber = null),
    val programs: ImmutableList<LoyaltyCard> = persistentListOf(),
    val programListContent: ProgramListContent? = null,
    val isEditing: Boolean = false,
    val hasChanges: Boolean = false,
    val cardNumberCleared: Boolean = false,
)

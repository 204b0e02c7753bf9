/*
 * View model for a screen where the user views and edits a saved loyalty program and its card
 * number. loadProfile fetches the profile, turns its current program and its available programs
 * into cards, appends a "no program" entry to that list, and stores the loaded card in
 * selectedProgram as the baseline. Selection, typing and close actions update the state and
 * compare the edited card with that baseline to set hasChanges or isEditing. saveLoyaltyProgram
 * writes the card into the current user and sends the update. On success it moves the baseline to
 * the saved card and emits a success event; on failure it maps a card-number field error onto the
 * card or emits an error event.
 */
package com.cydaza.rider.presentation.welvolor

import analytics3.AnalyticsTrackerBase
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.domain.user.UserLoyaltyProgram
import com.cydaza.rider.presentation.profile.ProfileViewModel
import com.solvovo.passenger.android.R
import components.dialog.LoyaltyItem
import disposables.addTo
import api.ApiException
import api.ErrorPayload as FormError
import kotlinx.collections.immutable.toImmutableList
import app.user.CurrentUserUseCase
import app.user.UpdateUserUseCase
import logging.Logger
import app.welvolor.WelvoLorPhase
import app.welvolor.WelvoLorState
import app.welvolor.LoyaltyCard
import app.welvolor.LoyaltyProgramMapper
import app.welvolor.ProgramListContent
import app.navigation2.Navigator2
import app.session2.UserProfileSource
import resources.ResourceProvider
import io.reactivex.rxkotlin.subscribeBy
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import user.UserErrorException
import user.toUserUpdate
import viewmodel.BaseViewModel
import com.cydaza.rider.presentation.welvolor.WelvoLorEvent as WelvoLorAnalyticsEvent

class WelvoLorViewModel(
    initialState: WelvoLorState = WelvoLorState(phase = WelvoLorPhase.LOADING),
    private val navigator: Navigator2,
    private val threadScheduler: SchedulersProvider,
    private val getProfileUseCase: UserProfileSource,
    private val updateUserUseCase: UpdateUserUseCase,
    private val getUserUseCase: CurrentUserUseCase,
    private val resourcesProvider: ResourceProvider,
    private val analyticsService: AnalyticsTrackerBase,
) : BaseViewModel<WelvoLorState, UpdateProgramState>(initialState) {
    // Program last loaded or saved; used to detect unsaved changes.
    private var selectedProgram: LoyaltyCard? = null

    /**
     * Entry appended to every loaded program list and shown as the current card when the profile
     * has no current program; its id is NO_LOYALTY_PROGRAM, and saving it sends a null program id.
     */
    val noLoyaltyProgram = LoyaltyCard(
        id = NO_LOYALTY_PROGRAM,
        name = resourcesProvider.getString(R.string.profile_loyalty_bottom_sheet_no_program),
        logoImageUrl = "",
        cardNumber = null,
    )

    /**
     * Read on every access, so a save copies the user as it is at the moment of saving.
     */
    private val currentUser: DomainUser get() = getUserUseCase.getCurrentUser()

    /**
     * Returns false while no profile has loaded, because the baseline is still null. It compares
     * with !=, so the card counts as changed if any compared field differs from the baseline.
     */
    fun hasProgramChanged(selectedProgram: LoyaltyCard): Boolean {
        val initialProgram = this.selectedProgram
        return initialProgram != null && initialProgram != selectedProgram
    }

    fun loadProfile() {
        getProfileUseCase.fetchUserProfile(forceRefresh = false)
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(
                onNext = { profile ->
                    val currentLoyaltyProgram = profile.currentProgram?.let {
                        // The current program gets the profile's selected id and the user's stored
                        // card number; the list entries below are mapped with a null selected id
                        // and no card number argument.
                        LoyaltyProgramMapper.toLoyaltyCard(
                            loyaltyProgram = it,
                            selectedProgramId = profile.selectedProgramId,
                            cardNumber = profile.user.userLoyaltyProgram?.cardNumber,
                        )
                    } ?: noLoyaltyProgram
                    selectedProgram = currentLoyaltyProgram
                    updateState {
                        // Clearing programListContent closes any open program picker once fresh
                        // data arrives.
                        state.copy(
                            phase = WelvoLorPhase.CONTENT,
                            card = currentLoyaltyProgram,
                            programs = (profile.programs.map { LoyaltyProgramMapper.toLoyaltyCard(loyaltyProgram = it, selectedProgramId = null) } + noLoyaltyProgram).toImmutableList(),
                            programListContent = null,
                        )
                    }
                },
                onError = { error ->
                    Logger.forObject(this).error(error) {
                        "Error fetching profile"
                    }
                    updateState {
                        // Only the phase changes, so earlier card and program data stay in state;
                        // onRetry goes back to LOADING and fetches again.
                        state.copy(phase = WelvoLorPhase.ERROR)
                    }
                },
            )
            .addTo(disposables)
    }

    /**
     * Goes back without checking for unsaved changes, unlike onCloseClick.
     */
    fun onBackClick() {
        updateState { state.copy(isEditing = false) }
        navigator.goBack()
    }

    fun onDiscardDialogDismissed() {
        updateState { state.copy(isEditing = false) }
    }

    /**
     * With unsaved changes it sets isEditing instead of leaving; onDiscardDialogDismissed and
     * onBackClick set it back to false.
     */
    fun onCloseClick() {
        if (hasProgramChanged(state.card)) {
            updateState { state.copy(isEditing = true) }
        } else {
            navigator.goBack()
        }
    }

    /**
     * hasChanges is recomputed against the baseline on each keystroke, so typing a digit and
     * deleting it again clears the flag when the other fields match.
     */
    fun onCardNumberChanged(newValue: String) {
        val updatedCard = state.card.copy(cardNumber = newValue)

        updateState {
            state.copy(
                card = updatedCard,
                hasChanges = hasProgramChanged(updatedCard),
            )
        }
    }

    fun onEditModeToggled() {
        updateState {
            state.copy(
                programListContent = null,
                hasChanges = hasProgramChanged(state.card),
            )
        }
    }

    /**
     * first throws NoSuchElementException if the picked id is not in state.programs. Analytics are
     * tracked only for real programs, not for the no-program entry.
     */
    fun onProgramSelected(program: LoyaltyItem) {
        val selectedProgram = state.programs.first { it.id == program.id }
        if (selectedProgram.isNoProgram.not()) {
            analyticsService.trackEvent(WelvoLorAnalyticsEvent.AirlineProgramSelectionTapEvent(selectedProgram.name))
        }
        updateState {
            state.copy(
                card = selectedProgram,
                programListContent = null,
                hasChanges = hasProgramChanged(selectedProgram),
            )
        }
    }

    fun onProgramsShown() {
        analyticsService.trackEvent(WelvoLorAnalyticsEvent.AirlinesProgramTap)
        updateState {
            // Picker items follow the order of state.programs, so the no-program entry is always
            // last.
            state.copy(programListContent = ProgramListContent(items = state.programs.map { LoyaltyItem(id = it.id, title = it.name) }.toImmutableList()))
        }
    }

    fun onRetry() {
        updateState { state.copy(phase = WelvoLorPhase.LOADING) }
        loadProfile()
    }

    /**
     * The analytics event gets a null name when the no-program entry is saved.
     */
    fun saveLoyaltyProgram() {
        val programName = state.card.name.takeIf { state.card.isNoProgram.not() }
        analyticsService.trackEvent(WelvoLorAnalyticsEvent.AirlineProgramSaveTapEvent(programName))
        // The error is cleared before state.card is read below, so the request is built from the
        // cleared card.
        updateState { state.copy(card = state.card.copy(cardNumberError = null), cardNumberCleared = true) }
        val loyaltyProgram = state.card.let { card ->
            UserLoyaltyProgram(
                cardNumber = card.cardNumber.orEmpty(),
                programId = card.takeIf { !it.isNoProgram }?.id,
            )
        }
        // Only the loyalty program is replaced; a missing card number is sent as an empty string.
        val updatedUser = currentUser.copy(
            userLoyaltyProgram = loyaltyProgram,
        )
        updateUserUseCase.updateUser(updatedUser.toUserUpdate())
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(
                onNext = {
                    selectedProgram = state.card
                    val programName = state.card.name.takeIf { state.card.isNoProgram.not() }
                    analyticsService.trackEvent(WelvoLorAnalyticsEvent.AirlineProgramAddSuccessEvent(programName))
                    updateState { state.copy(phase = WelvoLorPhase.CONTENT, hasChanges = false, cardNumberCleared = false) }
                    sendEvent(UpdateProgramState.UpdateProgramSuccess)
                },
                onError = { error ->
                    when (error) {
                        is UserErrorException -> {
                            // A user error gets the same generic failure path as unexpected
                            // errors.
                            showUpdateError()
                        }

                        is ApiException -> {
                            // Invalid-field payloads set the card number error; other payloads
                            // report a generic update error.
                            when (val payload = error.payload) {
                                is FormError.FieldErrors -> {
                                    // associateBy keeps the last error when several share a key.
                                    // Only the card-number error is shown; other field errors are
                                    // dropped.
                                    val fieldErrors = payload.errors.associateBy { ProfileViewModel.fieldKey(it.field) }
                                    updateState {
                                        // hasChanges stays true so the user can correct the number
                                        // and save again.
                                        state.copy(
                                            phase = WelvoLorPhase.CONTENT,
                                            card = state.card.copy(
                                                cardNumberError = fieldErrors[ProfileViewModel.LOYALTY_PROGRAM_CARD_NUMBER]?.message,
                                            ),
                                            hasChanges = true,
                                            cardNumberCleared = false,
                                        )
                                    }
                                }
                                else -> showUpdateError()
                            }
                        }

                        else -> showUpdateError()
                    }
                },
            )
            .addTo(disposables)
    }

    /**
     * Shared failure path: it returns to content, keeps hasChanges so saving is still possible,
     * and emits the error event.
     */
    private fun showUpdateError() {
        updateState { state.copy(phase = WelvoLorPhase.CONTENT, hasChanges = true, cardNumberCleared = false) }
        sendEvent(UpdateProgramState.UpdateProgramError)
    }

    companion object {
        /**
         * Id that marks the no-program entry.
         */
        internal const val NO_LOYALTY_PROGRAM = "NO_LOYALTY_PROGRAM"
    }
}

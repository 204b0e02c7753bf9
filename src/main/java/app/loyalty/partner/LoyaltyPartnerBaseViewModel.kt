/*
 * Drives a loyalty partner screen through Loading, Content and Error states plus one-off effects.
 * onPartnerSlugSet stores the slug and starts a fetch. The fetch shows Loading, runs the
 * subclass's loadPartnerDetails on the configured schedulers, and maps the result to Content, with
 * the action adjusted by resolveAction. Action clicks branch by claim type into a discount claim,
 * a code claim or a plain link. Each claim marks the action as loading, runs a Completable, sends
 * an effect, and refetches details when done. Calls that find an unexpected state log a warning
 * and switch to Error.
 */
package app.loyalty.partner

import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerAction
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerDetail
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerType
import com.solvovo.passenger.android.R
import app.discounts.DiscountByCodeProvider
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger
import app.loyalty.analytics.LoyaltyNavigator
import app.loyalty2.PartnerEnabledCheck
import app.loyalty2.PartnerLinkAction
import partnerview.LoyaltyPartnerClaimType
import partnerview.LoyaltyPartnerDetailState
import partnerview.LoyaltyPartnerDetailStateMapper
import partnerview.LoyaltyPartnerEffect
import partnerview.LoyaltyPartnerLinkType
import partnerview.LoyaltyPartnerState
import resources.ResourceProvider
import disposables.addTo
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.threading.applySingleScheduler
import viewmodel.BaseViewModel
import app.navigation2.WebNavigator

/**
 * Subclasses supply loadPartnerDetails; state, setState, sendEvent and disposables come from
 * BaseViewModel.
 */
abstract class LoyaltyPartnerBaseViewModel(
    initialState: LoyaltyPartnerState,
    private val loyaltyNavigator: LoyaltyNavigator,
    private val webNavigator: WebNavigator,
    private val threadScheduler: SchedulersProvider,
    private val claimDiscount: DiscountByCodeProvider,
    private val isPartnerCodeClaimedUseCase: PartnerEnabledCheck,
    private val claimPartnerCode: PartnerLinkAction,
    private val resourcesProvider: ResourceProvider,
) : BaseViewModel<LoyaltyPartnerState, LoyaltyPartnerEffect>(initialState) {

    /**
     * Written only by onPartnerSlugSet and read through getPartnerSlug by loading, resolveAction
     * and code claims.
     */
    private var partnerSlug: String = ""

    abstract fun loadPartnerDetails(): Single<LoyaltyPartnerDetail>

    /**
     * A retry reruns the full fetch, so the screen passes through Loading again.
     */
    fun onRetry() {
        fetchPartnerDetails()
    }

    open fun onLinkOpenRequested() {
        (state as? LoyaltyPartnerState.Content)?.detail?.partnerCode?.let {
            sendEvent(LoyaltyPartnerEffect.OpenLink(it))
        }
    }

    fun onDismissTermsClicked() {
        val currentState = state
        if (currentState is LoyaltyPartnerState.Content) {
            setState(currentState.copy(showTerms = false))
        } else {
            // Dismissing terms outside Content counts as an inconsistent state: it logs a warning
            // and replaces the screen with Error.
            Logger.forObject(this).warning { dismissTermsMessage() }
            setState(
                LoyaltyPartnerState.Error
            )
        }
    }

    open fun onActionClicked() {
        handleActionClicked()
    }

    fun handleActionClicked() {
        when (state) {
            is LoyaltyPartnerState.Content -> {
                // The when checked the state property, which is not smart-cast inside the branch,
                // so it is cast explicitly.
                val partnerState = (state as LoyaltyPartnerState.Content)
                when (partnerState.detail.type) {
                    LoyaltyPartnerClaimType.DISCOUNT -> handleDiscountState(partnerState)
                    // Code claims use the slug stored by onPartnerSlugSet, not a value from the
                    // detail.
                    LoyaltyPartnerClaimType.CODE_PER_CLAIM -> onCodeClaimAction(partnerState, getPartnerSlug())
                    else -> partnerState.detail.action?.link?.let { openLink(it) }
                        ?: let {
                            // Reached for any other claim type when the action or its link is
                            // null.
                            Logger.forObject(this).warning { actionInvalidMessage() }
                            setState(LoyaltyPartnerState.Error)
                        }
                }
            }
            else -> {
                // Clicks outside Content go to Error without a log.
                setState(LoyaltyPartnerState.Error)
            }
        }
    }

    private fun handleDiscountState(state: LoyaltyPartnerState.Content) {
        val detail = state.detail
        // The claim type is checked again here, along with an enabled action and a partner code.
        // That check also lets detail.action be used as non-null in the copy below.
        if (detail.type == LoyaltyPartnerClaimType.DISCOUNT &&
            detail.action?.isEnabled == true && detail.partnerCode != null
        ) {
            // Marks only the action as loading; the refetch started by runActionThenComplete later
            // replaces this state.
            setState(
                state.copy(
                    detail =
                        detail.copy(
                            action = detail.action.copy(
                                isLoading = true
                            )
                        )
                )
            )

            // Passed as lambdas, so the claim Completable is built inside runActionThenComplete.
            runActionThenComplete(
                { claimDiscountFlow(detail) },
                { onClaimDiscountDone() }
            )
        } else {
            Logger.forObject(this).warning { invalidPartnerDetailsMessage() }
            setState(
                LoyaltyPartnerState.Error
            )
        }
    }

    private fun fetchPartnerDetails() {
        // Loading is set before subscribing, so the screen leaves any previous Content or Error
        // while the request runs.
        setState(LoyaltyPartnerState.Loading)
        // On success, the domain detail is mapped with its action passed through resolveAction and
        // with terms hidden. On failure, the error is logged and the screen shows Error.
        loadPartnerDetails()
            .applySingleScheduler(threadScheduler)
            .subscribeBy(
                onError = {
                    Logger.forObject(this).logError(it) { fetchDetailsErrorMessage() }
                    setState(
                        LoyaltyPartnerState.Error
                    )
                },
                onSuccess = { partnerDetails ->
                    setState(
                        LoyaltyPartnerState.Content(
                            LoyaltyPartnerDetailStateMapper.toState(
                                partnerDetails,
                                resolveAction(partnerDetails.type, partnerDetails.action)
                            ),
                            showTerms = false
                        )
                    )
                }
            )
            .addTo(disposables)
    }

    fun getPartnerSlug() = partnerSlug

    fun resolveAction(
        type: LoyaltyPartnerType,
        loyaltyPartnerAction: LoyaltyPartnerAction?
    ): LoyaltyPartnerAction? {
        // The claimed check runs on every resolve, so a refetch after a code claim picks up the
        // new status.
        val isCodeClaimed = isPartnerCodeClaimedUseCase.isPartnerEnabled(getPartnerSlug())
        // For example, a CODE_PER_CLAIM partner whose code is claimed gets the claimed-code text
        // and a disabled action. Every other case returns the action unchanged, including null.
        return if (type == LoyaltyPartnerType.CODE_PER_CLAIM && isCodeClaimed) {
            loyaltyPartnerAction?.copy(
                text = resourcesProvider.getString(R.string.loyalty_partner_claimed_code_action_text),
                enabled = false
            )
        } else {
            loyaltyPartnerAction
        }
    }

    open fun onPartnerSlugSet(partnerSlug: String) {
        // The slug must be stored before fetching, because loadPartnerDetails and resolveAction
        // read it.
        this.partnerSlug = partnerSlug
        fetchPartnerDetails()
    }

    fun onTermsClicked() {
        // get view state
        val currentState = state
        if (currentState is LoyaltyPartnerState.Content) {
            val terms = currentState.detail.terms
            // TEXT terms show inline by setting showTerms; LINK terms open in the web navigator
            // and leave the state as it is.
            when (terms.linkType) {
                LoyaltyPartnerLinkType.TEXT -> setState(currentState.copy(showTerms = true))
                LoyaltyPartnerLinkType.LINK -> webNavigator.openLink(url = terms.url)
            }
        } else {
            Logger.forObject(this).warning { termsNotFoundMessage() }
            setState(LoyaltyPartnerState.Error)
        }
    }

    private fun claimDiscountFlow(detail: LoyaltyPartnerDetailState) =
        claimDiscount.findDiscount(detail.partnerCode)

    /**
     * Serves as the error handler for both discount and code claims, so a failed code claim also
     * emits ClaimDiscountFailed.
     */
    private fun onClaimDiscountError(error: Throwable) {
        sendEvent(LoyaltyPartnerEffect.ClaimDiscountFailed)
        Logger.forObject(this).logError(error) { claimDiscountErrorMessage() }
    }

    private fun onClaimDiscountDone() {
        sendEvent(LoyaltyPartnerEffect.ClaimDiscountCompleted)
    }

    open fun openLink(link: String) {
        loyaltyNavigator.openUri(link)
    }

    /**
     * Runs from doFinally in runActionThenComplete.
     */
    private fun refreshPartnerDetails() {
        fetchPartnerDetails()
    }

    private fun onCodeClaimDone() {
        sendEvent(LoyaltyPartnerEffect.CodeClaimCompleted)
    }

    private fun claimPartnerCodeFlow(partnerSlug: String) =
        claimPartnerCode.linkPartner(partnerSlug)

    open fun onCodeClaimAction(state: LoyaltyPartnerState.Content, partnerSlug: String) {
        val detail = state.detail
        // A null action stays null after the loading copy, but the claim still runs.
        val action = state.detail.action

        setState(
            state.copy(
                detail =
                    detail.copy(
                        action = action?.copy(
                            isLoading = true
                        )
                    )
            )
        )

        // API call
        runActionThenComplete(
            { claimPartnerCodeFlow(partnerSlug) },
            { onCodeClaimDone() }
        )
    }

    private fun runActionThenComplete(
        callFlow: () -> Completable,
        onComplete: () -> Unit
    ) {
        // doFinally runs after completion, error or disposal, so the details are refetched
        // whatever the claim's outcome.
        callFlow()
            .doFinally { refreshPartnerDetails() }
            .applyCompletableScheduler(threadScheduler)
            .subscribeBy(
                onError = ::onClaimDiscountError,
                onComplete = { runOnComplete(onComplete) }
            )
            .addTo(disposables)
    }

    private fun claimDiscountErrorMessage() = "claimDiscount: error"

    /**
     * Calls the given completion callback, such as sending a completed effect.
     */
    private fun runOnComplete(function: () -> Unit) = function()

    private fun fetchDetailsErrorMessage() = "fetchPartnerDetails: error"

    private fun invalidPartnerDetailsMessage() = "claimDiscount: invalid partner details"

    private fun actionInvalidMessage() = "handleActionClicked: invalid partner details"

    private fun dismissTermsMessage() =
        "onDismissTermsClicked: inconsistent states, not in content state"

    private fun termsNotFoundMessage() = "handleToSClick: no terms found"
}

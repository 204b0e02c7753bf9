/*
 * Holds the invitations home screen state and its actions. loadInvitations marks the state as
 * loading, then folds each emitted UserInvitations config into the state, while an error clears
 * loading and sets the error flag. The navigation and analytics methods call the navigator and
 * tracker directly without touching state. Sharing reads the current user each time to choose
 * between the loaded share message and a fixed resource string.
 */
package app.invitations2

import analytics3.AnalyticsTrackerBase
import com.cydaza.rider.domain.user.DomainUser
import com.solvovo.passenger.android.R
import disposables.addTo
import app.invitations2.InvitationsHomeState.ClaimStepUIState
import app.invitations.InvitationsLoader
import app.invitations.InviteHelpSource
import app.invitations.UserInvitations
import invitations.InvitationEvent
import invitations.InvitationsNavigator
import app.user.CurrentUserUseCase
import resources.ResourceProvider
import io.reactivex.rxkotlin.subscribeBy
import viewmodel.BaseViewModel

class InvitationsHomeViewModel(
    private val navigator: InvitationsNavigator,
    private val getUserUseCase: CurrentUserUseCase,
    private val getInvitationsUseCase: InvitationsLoader,
    private val resourcesProvider: ResourceProvider,
    private val analyticsService: AnalyticsTrackerBase,
    private val getHelpInvitationsUrl: InviteHelpSource
) : BaseViewModel<InvitationsHomeState, Any>(InvitationsHomeState()) {

    fun trackInfoClicked() {
        analyticsService.trackEvent(InvitationEvent.InviteFriendsAnimationTapEvent())
    }

    fun onBackClicked() {
        navigator.goBack()
    }

    /**
     * Starts the load before sending the view event, and both happen on each call.
     */
    fun onInviteClicked() {
        loadInvitations()
        analyticsService.trackEvent(InvitationEvent.InviteFriendsViewEvent())
    }

    fun onHelpClicked() {
        navigator.openUrl(getHelpInvitationsUrl.execute())
    }

    fun onCloseClicked() {
        navigator.showInvitationsList()
    }

    fun onRefreshClicked() {
        loadInvitations()
    }

    private fun loadInvitations() {
        updateState { withLoadingState(this) }
        // onNext may fire several times, and each emission rebuilds the state. There is no
        // completion handler, and the subscription is added to disposables.
        getInvitationsUseCase.execute().subscribeBy(
                onNext = { invitationsConfig: UserInvitations ->
                    updateState { withInvitationsConfig(invitationsConfig, this) }
                },
                onError = {
                    updateState { copy(error = true, isLoading = false) }
                }
        ).addTo(disposables)
    }

    private fun withInvitationsConfig(invitationsConfig: UserInvitations, state: InvitationsHomeState): InvitationsHomeState {
        // True only when there is at least one invitation, the count does not exceed
        // maxInvitations, and the user has invitations enabled. For example, 3 of 5 with an
        // enabled user gives true, while 0 of 5 or 6 of 5 gives false.
        val showInvitationsListButton = invitationsConfig.invitations.isNotEmpty() &&
                invitationsConfig.invitations.size <= invitationsConfig.maxInvitations &&
                getUser().areInvitationsEnabled
        val screenConfig = invitationsConfig.mainScreenConfiguration
        // A missing screen configuration leaves every text empty and rewards as an empty list,
        // while shareMessage comes straight from the config.
        val title = screenConfig?.title ?: ""
        val subtitle = screenConfig?.subtitle ?: ""
        val claimSteps: List<ClaimStepUIState> = buildSteps()
        val bannerHighLightText = screenConfig?.bannerHighlightText ?: ""
        val bannerText = screenConfig?.bannerText ?: ""
        val ctaText = screenConfig?.ctaText ?: ""
        val shareMessage = invitationsConfig.shareMessage
        val rewards = screenConfig?.rewards?.map { it.toRewardState() } ?: emptyList()

        // Clearing error here also undoes an earlier failure once data arrives.
        return state.copy(isLoading = false, error = false, showInvitationsListButton = showInvitationsListButton,
                shareMessage = shareMessage,
                title = title,
                subtitle = subtitle,
                steps = claimSteps,
                bannerHighLightText = bannerHighLightText,
                bannerText = bannerText,
                ctaText = ctaText,
                rewards = rewards)
    }

    private fun withLoadingState(state: InvitationsHomeState): InvitationsHomeState = state.copy(error = false, isLoading = true)

    fun onShareClicked() {
        analyticsService.trackEvent(InvitationEvent.InviteFriendsTapEvent())
        // state.shareMessage holds whatever the last successful load set; before any load it is
        // the initial state's value.
        if (getUser().areInvitationsEnabled) navigator.shareInvitation(shareMessage = state.shareMessage)
        else navigator.shareInvitation(shareMessage = getShareTextWithoutInvitation())
    }

    private fun getShareTextWithoutInvitation(): String {
        return resourcesProvider.getString(R.string.obvador_sharepromo_share_cydaza_without_invitation)
    }

    private fun getUser(): DomainUser {
        return getUserUseCase.getCurrentUser()
    }

    /**
     * Public, and built only from string resources: four steps in a fixed order, with only the
     * last one having a subtitle, regardless of the loaded config.
     */
    fun buildSteps(): List<ClaimStepUIState> =
            listOf(ClaimStepUIState(title = resourcesProvider.getString(R.string.invitations_main_discounts_step_1_title)),
                    ClaimStepUIState(title = resourcesProvider.getString(R.string.invitations_main_discounts_step_2_title)),
                    ClaimStepUIState(title = resourcesProvider.getString(R.string.invitations_main_discounts_step_3_title)),
                    ClaimStepUIState(title = resourcesProvider.getString(R.string.invitations_main_discounts_step_4_title),
                            subtitle = resourcesProvider.getString(R.string.invitations_main_discounts_step_4_subtitle)))
}

/*
 * Loads the user's invitations and pushes loading, error, empty or populated states to the view,
 * then opens sharing with the best available message. loadInvitations runs when the view is
 * attached, on viewWillAppear, and on retry. A non-blank share message from loaded data is kept in
 * inviteLink and used when the current user has invitations enabled.
 */
package invitation

import analytics3.AnalyticsTrackerBase
import app.invitations.InvitationsLoader
import app.user.CurrentUserUseCase
import io.reactivex.rxkotlin.subscribeBy
import disposables.addTo
import com.cydaza.rider.domain.user.DomainUser
import com.solvovo.passenger.android.R
import invitations.InvitationEvent
import invitations.InvitationsNavigator
import presentation.base.TtlState
import presentation.base2.BasePresenter
import resources.ResourceProvider
import connectivity.Reachability

class MyInvitesPresenter(
    private val navigator: InvitationsNavigator,
    private val getUserUseCase: CurrentUserUseCase,
    private val getInvitationsUseCase: InvitationsLoader,
    private val analyticsService: AnalyticsTrackerBase,
    private val resourcesProvider: ResourceProvider,
    reachability: Reachability,
) : BasePresenter<MyInvitesView>() {

    /**
     * Null until a load returns a non-blank share message; a later blank message keeps the earlier
     * link.
     */
    private var inviteLink: String? = null

    /**
     * Read from the use case again on each access.
     */
    val currentUser: DomainUser
        get() = getUserUseCase.getCurrentUser()

    val shareMessage: String
        get() = resourcesProvider.getString(R.string.obvador_sharepromo_share_cydaza_without_invitation)

    init {
        setReachability(reachability)
    }

    fun loadInvitations() {
        // The fragment maps ShortLivedState to loading placeholders.
        view?.state = TtlState.ShortLivedState()
        // On error the view gets EmptyState, which the fragment shows as the error view with
        // retry. The subscription joins subscriptions.
        getInvitationsUseCase.execute()
            .subscribeBy(
                onError = {
                    view?.state = TtlState.EmptyState()
                },
                onNext = {
                    with(it) {
                        // An empty result shows only the empty message; the header and inviteLink
                        // are not updated.
                        if (invitations.isEmpty()) {
                            view?.showEmptyMessage()
                        } else {
                            // The limit counts as reached at equality: 3 existing of 3 max gives
                            // true.
                            view?.showInvitationsSummary(
                                userName = currentUser.name,
                                existingInvitations = existingInvitations,
                                maxInvitations = maxInvitations,
                                hasReachedLimit = existingInvitations >= maxInvitations
                            )
                            if (it.shareMessage.isNotBlank()) inviteLink = it.shareMessage
                            view?.showInvites(it.invitations.map(app.invitations.Invitation::toInvitationItem))
                        }
                    }
                }
            )
            .addTo(subscriptions)
    }

    fun navigateBack() = navigator.goBack()

    fun shareInvitation() {
        analyticsService.trackEvent(InvitationEvent.InviteFriendsTapEvent())
        // Users with invitations enabled share the loaded link, or the default text if none has
        // arrived yet; other users always get the default text.
        if (currentUser.areInvitationsEnabled) {
            navigator.shareInvitation(shareMessage = inviteLink ?: shareMessage)
        } else {
            navigator.shareInvitation(shareMessage = shareMessage)
        }
    }

    override fun retryLoad() {
        loadInvitations()
    }

    override fun viewWillAppear() {
        super.viewWillAppear()
        loadInvitations()
    }

    override fun onAttachedHook() {
        super.onAttachedHook()
        // Attaching starts the first load through viewWillAppear, then logs the list-view event.
        viewWillAppear()
        analyticsService.trackEvent(InvitationEvent.InviteFriendsListViewEvent())
    }
}

/*
 * When its view attaches, the presenter has the navigator show the invitations home fragment.
 */
package invitations

import presentation.base2.BasePresenter

class InvitationsPresenter(private val navigator: InvitationsNavigator) :
    BasePresenter<InvitationsView>() {

    override fun onAttachedHook() {
        navigator.showInvitationsFragment()
    }
}

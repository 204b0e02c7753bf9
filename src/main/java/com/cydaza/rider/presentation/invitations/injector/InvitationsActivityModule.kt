/*
 * Builds the invitations presentation chain from the activity: an ActivityNavigator2 wrapping it,
 * an InvitationsNavigator over that plus the view-state writer, and an InvitationsPresenter over
 * the navigator. None of the methods is scoped, so each request gets fresh instances.
 */
package com.cydaza.rider.presentation.invitations.injector

import com.cydaza.rider.presentation.invitations.InvitationsActivity
import dagger.Module
import dagger.Provides
import invitations.InvitationsNavigator
import invitations.InvitationsPresenter
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import app.viewstate.ViewStateWriter

@Module
class InvitationsActivityModule {

    @Provides
    fun provideActivityNavigator(activity: InvitationsActivity): Navigator2 {
        return ActivityNavigator2(activity)
    }

    @Provides
    fun provideVouchersNavigator(
        activity: InvitationsActivity,
        viewStateSaver: ViewStateWriter,
        activityNavigator: Navigator2
    ): InvitationsNavigator {
        return InvitationsNavigator(
            activity,
            viewStateSaver,
            activityNavigator
        )
    }

    @Provides
    fun provideVouchersPresenter(
        vouchersNavigator: InvitationsNavigator
    ): InvitationsPresenter {
        return InvitationsPresenter(
            vouchersNavigator
        )
    }
}

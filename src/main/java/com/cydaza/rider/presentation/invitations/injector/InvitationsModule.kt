/*
 * Supplies the invitations presenter, the view model and their helpers. It pulls in the data
 * module and the user resource module so the loader and the current-user use case are available.
 * The presenter and the view model share the same navigator, user use case, loader, resources and
 * analytics inputs, and the view model also takes the help link source. Both are returned as base
 * types, BasePresenter<*> and ViewModel, rather than as their concrete classes.
 */
package com.cydaza.rider.presentation.invitations.injector

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import connectivity.Reachability
import dagger.Module
import dagger.Provides
import app.invitations.InviteHelpLink
import app.invitations.InviteHelpSource
import app.invitations.InvitationsLoader
import invitation.MyInvitesPresenter
import invitations.InvitationsNavigator
import app.invitations2.InvitationsHomeViewModel
import javax.inject.Provider
import app.di.UserResourceModule
import presentation.base2.BasePresenter
import resources.ResourceProvider
import app.user.CurrentUserUseCase
import viewmodels.ViewModelFactory

@Module(
    includes = [
        InvitationsDataModule::class,
        UserResourceModule::class,
    ]
)
class InvitationsModule {

    @Provides
    fun provideInvitationsPresenter(
        invitationsNavigator: InvitationsNavigator,
        getCurrentUser: CurrentUserUseCase,
        getInvitationsUseCase: InvitationsLoader,
        resourcesProvider: ResourceProvider,
        analyticsService: AnalyticsTrackerBase,
        reachability: Reachability
    ): BasePresenter<*> {
        // MyInvitesPresenter takes analytics before resources, the reverse of this method's
        // parameter order, so keep the argument order when editing.
        return MyInvitesPresenter(
            invitationsNavigator,
            getCurrentUser,
            getInvitationsUseCase,
            analyticsService,
            resourcesProvider,
            reachability
        )
    }

    @Provides
    fun provideRiderViewModelFactory(
        creators: @JvmSuppressWildcards MutableMap<Class<out ViewModel>, Provider<ViewModel>>
    ): ViewModelFactory {
        // Wraps the creator map as given; which view models it can create depends on what is bound
        // into that map.
        return ViewModelFactory(creators)
    }

    @Provides
    fun provideHelpInvitationsUrl(): InviteHelpSource {
        return InviteHelpLink()
    }

    @Provides
    fun provideInvitationsViewModel(
        navigator: InvitationsNavigator,
        getUserUseCase: CurrentUserUseCase,
        getInvitationsUseCase: InvitationsLoader,
        resourcesProvider: ResourceProvider,
        analyticsService: AnalyticsTrackerBase,
        getHelpInvitationsUrl: InviteHelpSource,
    ): ViewModel {
        return InvitationsHomeViewModel(
            navigator,
            getUserUseCase,
            getInvitationsUseCase,
            resourcesProvider,
            analyticsService,
            getHelpInvitationsUrl,
        )
    }
}

/*
 * Dagger module that builds the admin navigation chain for HostsActivity. ClearAppUserInteractor
 * is bound as ClearAppUserUseCase and fed into AdminNavigator together with the activity, the app
 * navigator and the view-state store. That navigator is then the only input to HostsViewModel.
 * AdminCommonModule is included, so its bindings come along.
 */
package com.cydaza.rider.presentation.admin.belribex.injector

import app.di.factories.AdminCommonModule
import adminhosts.AdminNavigator
import adminhosts.HostsViewModel
import com.cydaza.rider.presentation.admin.belribex.activity.HostsActivity
import dagger.Module
import dagger.Provides
import app.user.ClearAppUserInteractor
import app.user.ClearAppUserUseCase
import app.navigation2.ActivityNavigator
import user.AppUserResource
import app.viewstate.ViewStateStore

@Module(includes = [AdminCommonModule::class])
class HostsActivityModule {

    @Provides
    fun provideAdminNavigator(viewStateSaver: ViewStateStore,
                             removeAllSessionsUseCase: ClearAppUserUseCase,
                             appNavigator: ActivityNavigator,
                             activity: HostsActivity
    ) : AdminNavigator {
        // Arguments are positional, so their order must match AdminNavigator's constructor, not
        // the parameter order above.
        return AdminNavigator(activity, appNavigator, removeAllSessionsUseCase, viewStateSaver)
    }

    @Provides
    fun provideHostsViewModel(adminNavigator: AdminNavigator): HostsViewModel {
        return HostsViewModel(
            adminNavigator
        )
    }

    /**
     * Wraps AppUserResource, and is the source of the use case consumed by provideAdminNavigator.
     */
    @Provides
    fun provideRemoveAllSessionsUseCase(appUserResource: AppUserResource): ClearAppUserUseCase = ClearAppUserInteractor(appUserResource)
}

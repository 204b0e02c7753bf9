/*
 * Dagger module that provides the toolbar presenter and the Boolean use case it needs, and pulls
 * in bindings from UserResourceModule.
 */
package app.di5

import appbuild.AppBuildResource
import app.di.UserResourceModule
import menu3.GetMenuItemsUseCase
import app.session2.AppBuildCheckUseCase
import app.session2.BooleanUseCase
import app.threading.SchedulersProvider
import app.user.CurrentUserUseCase
import app.user.GetAccountsUseCase
import com.cydaza.rider.presentation.toolbar.ToolbarPresenter
import dagger.Module
import dagger.Provides

@Module(includes = [UserResourceModule::class])
class ToolbarModule {

    /**
     * Binds BooleanUseCase to an AppBuildCheckUseCase built from the build resource, and
     * provideToolbarPresenter receives this instance.
     */
    @Provides
    fun provideDevelopmentModeUseCase(
        appBuildResourceInterface: AppBuildResource
    ): BooleanUseCase = AppBuildCheckUseCase(appBuildResourceInterface)

    /**
     * Unscoped, so Dagger builds a new presenter for each injection. The arguments go to
     * ToolbarPresenter in a different order than they are listed here, with the Boolean use case
     * before the schedulers provider.
     */
    @Provides
    fun provideToolbarPresenter(
        getCurrentUserUseCase: CurrentUserUseCase,
        getMenuUseCase: GetMenuItemsUseCase,
        getAccountRolesSummaryUseCase: GetAccountsUseCase,
        threadScheduler: SchedulersProvider,
        isDevelopmentModeEnabledUseCase: BooleanUseCase
    ) = ToolbarPresenter(getCurrentUserUseCase, getMenuUseCase, getAccountRolesSummaryUseCase, isDevelopmentModeEnabledUseCase, threadScheduler)
}

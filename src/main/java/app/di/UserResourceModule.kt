/*
 * Turns UserRepository into three user use cases. ChangePasswordInteractor and
 * CurrentUserInteractor also take the SchedulersProvider, and CurrentUserInteractor takes the
 * AppUserResource as well. MenuModule includes this module, and no binding is scoped, so each
 * injection builds a fresh interactor.
 */
package app.di

import app.threading.SchedulersProvider
import app.user.ChangePasswordInteractor
import app.user.ChangePasswordUseCase
import app.user.CurrentUserInteractor
import app.user.CurrentUserUseCase
import app.user.GetPaymentDebtInfoUseCase
import app.user.PaymentDebtInfoSource
import dagger.Module
import dagger.Provides
import user.AppUserResource
import user.UserRepository

@Module
internal class UserResourceModule {

    @Provides
    fun provideUserSync(userResource: UserRepository, threadScheduler: SchedulersProvider):
            ChangePasswordUseCase = ChangePasswordInteractor(userResource, threadScheduler)

    @Provides
    fun provideAppUserSync(
        threadScheduler: SchedulersProvider,
        appUserResource: AppUserResource,
        userResource: UserRepository,
    ): CurrentUserUseCase = CurrentUserInteractor(threadScheduler, appUserResource, userResource)

    /**
     * PaymentDebtInfoSource reads only from UserRepository and takes no scheduler.
     */
    @Provides
    fun provideUserRefresh(
        userResource: UserRepository,
    ): GetPaymentDebtInfoUseCase = PaymentDebtInfoSource(userResource)

}

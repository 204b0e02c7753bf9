/*
 * Dagger module that wires the trusted-contact screen and pulls in ProfileModule for profile
 * dependencies. It supplies presenters typed as BasePresenter<*>, builds the update use case from
 * the user and profile repositories, and passes that use case into the detail presenter.
 */
package app.mirator

import app.phoneprefix.PhonePrefixSelectorPresenter
import app.session2.UserProfileSource
import app.threading.SchedulersProvider
import app.viewstate.ViewStateWriter
import com.cydaza.rider.domain.profile.ProfileResource
import com.cydaza.rider.presentation.profile.injector.ProfileModule
import dagger.Module
import dagger.Provides
import domain.trustedcontact.TrustedContactUpdater
import domain.trustedcontact.UpdateTrustedContactUseCase
import my.account.AccountNavigator
import presentation.base2.BasePresenter
import user.UserRepository
import javax.inject.Named

@Module(includes = [ProfileModule::class])
class MiraTorModule {

    /**
     * Presenters are provided as BasePresenter<*>, and the fragment casts getPresenter() to
     * MiraTorDetailPresenter.
     */
    @Provides
    @Named("placeholder")
    fun providePlaceholderPresenter(): BasePresenter<*> = PhonePrefixSelectorPresenter()

    /**
     * The constructor takes the profile source first, so its argument order differs from this
     * method's parameter order.
     */
    @Provides
    fun provideMiraTorPresenter(
            updateMiraTorUseCase: UpdateTrustedContactUseCase,
            viewStateSaver: ViewStateWriter,
            navigator: AccountNavigator,
            getProfileUseCase: UserProfileSource,
            threadScheduler: SchedulersProvider
    ): BasePresenter<*> = MiraTorDetailPresenter(getProfileUseCase,
            updateMiraTorUseCase,
            viewStateSaver,
            navigator,
            threadScheduler
    )

    /**
     * Supplies the use case consumed by provideMiraTorPresenter above.
     */
    @Provides
    fun provideUpdateMiraTorUseCase(
            userResource: UserRepository,
            profileResource: ProfileResource
    ): UpdateTrustedContactUseCase = TrustedContactUpdater(userResource, profileResource)
}

/*
 * Supplies the navigation objects and a few use cases for the payment activity.
 * PaymentActivityComponent installs this module, and its builder binds the PaymentActivity
 * instance these providers ask for. Navigator2 wraps the activity with the app link and view state
 * savers, and WebNavigator is layered on a Navigator2. PaymentNavigator2 combines both with the
 * state writers, app link loader and DeeplinkRouter, and PaymentPresenter then takes that
 * PaymentNavigator. No provider is scoped, so each injection point gets its own instances,
 * including its own Navigator2.
 */
package com.cydaza.rider.presentation.payment.injector

import addpayment.PaymentDataUseCase
import addpayment.PaymentDataUseCaseImpl
import app.link.AppLinkLoader
import app.link.AppLinkSaver
import appbuild.AppBuildResource
import com.cydaza.rider.presentation.payment.PaymentActivity
import app.user.CurrentUserUseCase
import dagger.Module
import dagger.Provides
import deviceposition.DevicePositionUpdatesImpl
import deviceposition.GetDevicePositionUseCase
import location.DevicePositionResource
import app.navigation2.ActivityNavigator2
import app.navigation2.ActivityWebNavigator
import app.navigation2.Navigator2
import app.navigation2.WebNavigator
import app.payment.PaymentRepository
import payment.flow.PaymentNavigator
import payment.flow.PaymentNavigator2
import payment.flow.PaymentPresenter
import profileverification.TrackProfileVerificationEventUseCase
import psd2.AdyenActionHandler
import viewstate.StateWriter
import app.navigation5.DeeplinkRouter
import app.threading.SchedulersProvider
import user.UserRepository
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateStore
import app.viewstate.ViewStateWriter
import wallet.AsWalletSchedulers

@Module
class PaymentNavigationModule {
    @Provides
    fun provideActivityNavigator(
            appLinkStateSaver: AppLinkSaver,
            publicViewStateSaver: ViewStateStore,
            activity: PaymentActivity): Navigator2 =
            ActivityNavigator2(activity, appLinkStateSaver, publicViewStateSaver)

    /**
     * Binds PaymentDataUseCase, the type that PaymentPresenterModule's add-payment-method
     * presenter takes, to an implementation built over PaymentRepository and UserRepository.
     */
    @Provides
    fun provideAddPaymentMethodUseCase(paymentResource: PaymentRepository,
                                       userResource: UserRepository,
                                       threadScheduler: SchedulersProvider): PaymentDataUseCase =
            PaymentDataUseCaseImpl(paymentResource,
                    userResource,
                    threadScheduler)

    @Provides
    fun provideDevicePositionUseCase(threadScheduler: SchedulersProvider,
                                     devicePositionResource: DevicePositionResource): GetDevicePositionUseCase =
            DevicePositionUpdatesImpl(threadScheduler,
                    devicePositionResource)

    @Provides
    fun providePaymentNavigator(
            viewStateSaver: ViewStateWriter,
            resultStateSaver: StateWriter,
            activityNavigator: Navigator2,
            activity: PaymentActivity,
            webNavigator: WebNavigator,
            appLinkStateLoader: AppLinkLoader,
            appRouter: DeeplinkRouter
    ): PaymentNavigator {
        // activity goes first here although it is declared fourth; the other six keep their
        // declared order.
        return PaymentNavigator2(activity,
                viewStateSaver,
                resultStateSaver,
                activityNavigator,
                webNavigator,
                appLinkStateLoader,
                appRouter)
    }

    @Provides
    fun providePaymentPresenter(paymentNavigator: PaymentNavigator,
                                getCurrentUserUseCase: CurrentUserUseCase,
                                viewStateLoader: ViewStateReader,
                                trackProfileVerificationEventUseCase: TrackProfileVerificationEventUseCase,
                                threadScheduler: SchedulersProvider): PaymentPresenter =
            PaymentPresenter(paymentNavigator,
                    getCurrentUserUseCase,
                    viewStateLoader,
                    trackProfileVerificationEventUseCase,
                    threadScheduler)

    /**
     * Builds an AdyenActionHandler from the activity and from schedulers that
     * AsWalletSchedulers.create derives from AppBuildResource's build environment; a new set is
     * created on every provision.
     */
    @Provides
    fun provideAppVersionInfo(activity: PaymentActivity,
                              appBuildResource: AppBuildResource): AdyenActionHandler =
            AdyenActionHandler(activity, AsWalletSchedulers.create(appBuildResource.buildEnvironment()))

    /**
     * The as cast fixes the inferred return type, and so the Dagger key, at WebNavigator. Without
     * it the key would be ActivityWebNavigator, and providePaymentNavigator's WebNavigator
     * parameter would not find this binding.
     */
    @Provides
    fun provideWebNavigator(viewStateSaver: ViewStateWriter, activityNavigator: Navigator2) =
            ActivityWebNavigator(activityNavigator, viewStateSaver) as WebNavigator
}

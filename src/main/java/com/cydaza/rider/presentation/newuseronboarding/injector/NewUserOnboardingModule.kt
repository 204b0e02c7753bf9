/*
 * Dagger module that wires the new-user onboarding screen around the bound activity. An
 * OnboardingNavigator built from that activity and the view-state writer is handed to each
 * onboarding view model created here. Each of those view models starts from a freshly constructed
 * state object and is returned under the plain ViewModel type. A ViewModelFactory is assembled
 * from an injected map of ViewModel classes to providers. The included modules contribute the
 * user, profile, payment and accessibility bindings these constructors need.
 */
package com.cydaza.rider.presentation.newuseronboarding.injector

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import app.accessibility.Announcer as AccessibilityManager
import accessibilityoptions.GetAccessibilityOptionsUseCase
import accessibilityoptions.PostAccessibilityOptionUseCase
import analytics3.AnalyticsTrackerBase
import app.core.PaymentModule
import app.di.UserResourceModule
import notifications.NotificationManager2 as NotificationManager
import app.payment.onboarding.OnboardingPaymentState
import app.payment.onboarding.OnboardingPaymentViewModel
import domain.payment.GetPaymentMethodOptionsUseCase
import resultstate.ResultStateReader as ResultStateLoader
import app.threading.SchedulersProvider
import app.user.CurrentUserUseCase as GetUserUseCase
import app.user.UpdateAvatarUseCase
import viewmodel.ViewModelFactory
import app.viewstate.ViewStateReader as ViewStateLoader
import app.viewstate.ViewStateWriter as ViewStateSaver
import com.cydaza.rider.permission.PermissionRequester
import com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule
import com.cydaza.rider.presentation.newuseronboarding.NewUserOnboardingActivity
import com.cydaza.rider.presentation.profile.injector.ProfileModule
import com.cydaza.rider.presentation.renveno.screen.injector.ProfileDataModule
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import onboarding.accessibility.AccessibilityOptionsPresenter
import onboarding.accessibility.NewUserOnboardingAccessibilityState as AccessibilityState
import onboarding2.NewUserOnboardingViewModel
import onboarding2.OnboardingActivityNavigator
import onboarding2.OnboardingNavigator
import onboarding.welcome.WelcomePresenter as NewUserOnboardingWelcomePresenter
import onboarding.welcome.NewUserOnboardingWelcomeState
import payment.list.PaymentMethodModule
import resources.ResourceProvider

@Module(
    includes = [
        UserResourceModule::class,
        ProfileModule::class,
        ProfileDataModule::class,
        PaymentMethodModule::class,
        PaymentModule::class,
        AccessibilityModule::class
    ]
)
class NewUserOnboardingModule {

    /**
     * Lets bindings that ask for a generic AppCompatActivity receive the bound onboarding
     * activity.
     */
    @Provides
    fun provideActivity(activity: NewUserOnboardingActivity): AppCompatActivity = activity

    /**
     * Unscoped, so each dependant gets its own OnboardingActivityNavigator over the same activity
     * and view-state writer.
     */
    @Provides
    fun provideNavigator(
        activity: NewUserOnboardingActivity,
        viewStateSaver: ViewStateSaver
    ): OnboardingNavigator =
        OnboardingActivityNavigator(activity, viewStateSaver)

    @Provides
    fun provideViewModelFactory(
        creators: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>
    ) = ViewModelFactory(creators)

    /**
     * Builds the NewUserOnboardingViewModel from the view-state reader and the navigator. Its
     * declared result type is plain ViewModel, not the concrete class.
     */
    @Provides
    fun provideViewStateViewModel(
        viewStateLoader: ViewStateLoader,
        newUserOnboardingNavigator: OnboardingNavigator
    ): ViewModel =
        NewUserOnboardingViewModel(viewStateLoader, newUserOnboardingNavigator)

    /**
     * Starts the welcome presenter with a fresh NewUserOnboardingWelcomeState and passes the
     * collaborators in the constructor's own order. That order differs from this parameter list:
     * the navigator goes after the analytics tracker, and the permission requester goes before the
     * avatar use case.
     */
    @Provides
    fun provideProfileViewModel(
        getUserUseCase: GetUserUseCase,
        notificationManager: NotificationManager,
        accessibilityManager: AccessibilityManager,
        newUserOnboardingNavigator: OnboardingNavigator,
        permissionChecker: PermissionRequester,
        updateUserAvatarUseCase: UpdateAvatarUseCase,
        analyticsService: AnalyticsTrackerBase,
        resultStateLoader: ResultStateLoader,
        resourcesProvider: ResourceProvider,
        threadScheduler: SchedulersProvider
    ): ViewModel =
        NewUserOnboardingWelcomePresenter(
            NewUserOnboardingWelcomeState(),
            getUserUseCase, notificationManager,
            accessibilityManager, permissionChecker,
            updateUserAvatarUseCase,
            analyticsService,
            newUserOnboardingNavigator,
            resultStateLoader,
            resourcesProvider,
            threadScheduler
        )

    /**
     * Builds the payment step's view model with a new OnboardingPaymentState, the user and
     * payment-option use cases, and the onboarding navigator, which is passed after the analytics
     * tracker.
     */
    @Provides
    fun provideOnboardingViewModel(
        getUserUseCase: GetUserUseCase,
        getPaymentMethodOptionsUseCase: GetPaymentMethodOptionsUseCase,
        accessibilityManager: AccessibilityManager,
        newUserOnboardingNavigator: OnboardingNavigator,
        analyticsService: AnalyticsTrackerBase,
        resultStateLoader: ResultStateLoader,
        threadScheduler: SchedulersProvider
    ): ViewModel =
        OnboardingPaymentViewModel(
            OnboardingPaymentState(),
            getUserUseCase,
            getPaymentMethodOptionsUseCase,
            accessibilityManager,
            analyticsService,
            newUserOnboardingNavigator,
            resultStateLoader,
            threadScheduler
        )

    /**
     * Starts AccessibilityOptionsPresenter with a fresh AccessibilityState. Analytics is passed
     * before the navigator, the reverse of their order in this parameter list.
     */
    @Provides
    fun provideAccessibilityOptionsViewModel(
        getAccessibilityOptionsUseCase: GetAccessibilityOptionsUseCase,
        postAccessibilityOptionUseCase: PostAccessibilityOptionUseCase,
        newUserOnboardingNavigator: OnboardingNavigator,
        analyticsService: AnalyticsTrackerBase
    ): ViewModel =
        AccessibilityOptionsPresenter(
            AccessibilityState(),
            getAccessibilityOptionsUseCase,
            postAccessibilityOptionUseCase,
            analyticsService,
            newUserOnboardingNavigator
        )

}

/*
 * Wires the profile screen. The activity is wrapped in a Navigator2, and that Navigator2 backs
 * both the ProfileNavigator and the WebNavigator, while PhoneValidationLauncher is also built on
 * the activity. These, together with the use cases from the included ProfileModule, go into
 * ProfilePresenter, which is exposed only as a ViewModel. ViewModelFactory receives a map from
 * ViewModel classes to their providers.
 */
package com.cydaza.rider.presentation.profile.injector

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import app.link.AppLinkSaver
import com.cydaza.rider.permission.PermissionRequester
import com.cydaza.rider.presentation.profile.ProfileActivity
import com.cydaza.rider.presentation.profile.ProfilePresenter
import dagger.Module
import dagger.Provides
import app.user.UpdateUserUseCase
import javax.inject.Provider
import app.navigation2.ActivityNavigator2
import app.navigation2.ActivityWebNavigator
import app.navigation2.Navigator2
import app.navigation2.WebNavigator
import phonevalidation.PhoneValidationLauncher
import phonevalidation.PhoneValidator
import app.profile.screen.ProfileNavigator
import app.profile.screen.ProfileNavigatorImpl
import resources.ResourceProvider
import viewstate.StateReader
import viewstate.StateWriter
import app.session2.LogoutUseCase
import app.session2.UserProfileSource
import app.support.route.SupportUrlBuilder
import app.threading.SchedulersProvider
import viewmodel.ViewModelFactory
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateStore
import app.viewstate.ViewStateWriter

@Module(includes = [ProfileModule::class])
class ProfileActivityModule {

	@Provides
	fun provideNavigator(appLinkStateSaver: AppLinkSaver, publicViewStateSaver: ViewStateStore, activity: ProfileActivity): Navigator2 {
		return ActivityNavigator2(activity, appLinkStateSaver, publicViewStateSaver)
	}

	@Provides
	fun provideViewModelFactory(creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>): ViewModelFactory {
		return ViewModelFactory(creators)
	}

	/**
	 * Arguments are passed by name because several parameter names differ from the presenter's;
	 * for example, resultStateLoader is passed as resultLoader.
	 */
	@Provides
	fun provideProfileViewModel(
		getProfileUseCase: UserProfileSource,
		updateUser: UpdateUserUseCase,
		performLogoutRitualUseCase: LogoutUseCase,
		navigator: ProfileNavigator,
		analyticsService: AnalyticsTrackerBase,
		phoneValidator: PhoneValidator,
		resultStateLoader: StateReader,
		permissionChecker: PermissionRequester,
		getHelpInAppUrlUseCase: SupportUrlBuilder,
		webNavigator: WebNavigator,
		threadScheduler: SchedulersProvider,
		viewStateLoader: ViewStateReader,
	resourcesProvider: ResourceProvider
	): ViewModel {
		// The presenter's first constructor parameter keeps its default value
		return ProfilePresenter(
				updateUser = updateUser,
				getProfileUseCase = getProfileUseCase,
				performLogoutRitualUseCase = performLogoutRitualUseCase,
				navigator = navigator,
				analyticsService = analyticsService,
				phoneValidator = phoneValidator,
				permissionChecker = permissionChecker,
				resultLoader = resultStateLoader,
				getHelpInAppUrlUseCase = getHelpInAppUrlUseCase,
				webNavigator = webNavigator,
				threadScheduler = threadScheduler,
				viewStateLoader = viewStateLoader,
				resourcesProvider = resourcesProvider
		)
	}

	/**
	 * The launcher is built on the activity instance that the component builder binds.
	 */
	@Provides
	fun providePhoneValidator(activity: ProfileActivity): PhoneValidator {
		return PhoneValidationLauncher(activity)
	}

	/**
	 * ProfileNavigator and WebNavigator both take Navigator2 and a view state writer; since
	 * provideNavigator is unscoped, each of them gets its own ActivityNavigator2.
	 */
	@Provides
	fun provideProfileNavigator(activityNavigator: Navigator2, resultStateSaver: StateWriter, viewStateSaver: ViewStateWriter): ProfileNavigator {
		return ProfileNavigatorImpl(activityNavigator, resultStateSaver, viewStateSaver)
	}

	@Provides
	fun provideWebNavigator(viewStateSaver: ViewStateWriter, activityNavigator: Navigator2): WebNavigator {
		return ActivityWebNavigator(activityNavigator, viewStateSaver)
	}
}

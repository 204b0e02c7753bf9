/*
 * Constructs each ViewModel of the safety screens from use cases supplied by the sibling modules,
 * together with the ViewModelFactory that receives the creators. Every provider is unscoped and
 * returns the base ViewModel type, so a new view model is built on each request and its concrete
 * class is hidden from the binding. SafetyNavigator, the permission objects, ChatImageLoader and
 * ContactDataPicker come from SafetyActivityModule. SafetyItemSource and SyviDexItemsSource come
 * from SyviDexInfoModule, SafetySettingsProvider from SafetySettingsModule, UpdateAvatarUseCase
 * from ProfileDataModule, and the phone and trusted contact pieces from SafetyConfigModule.
 * ShowToolTipUseCase is provided at the end of this file.
 */
package com.cydaza.rider.presentation.renveno.screen.injector

import androidx.lifecycle.ViewModel
import analytics3.AnalyticsTrackerBase
import com.cydaza.rider.permission.PermissionRequester as PermissionChecker
import com.cydaza.rider.permission.PermissionRequester2 as PermissionRequester
import app.session2.ChatImageLoader
import app.session2.ContactDataPicker
import app.session2.UserProfileSource
import contact.UpdateTrustedContactUseCase
import dagger.Module
import dagger.Provides
import renveno.dynamicinfo.SafetyDynamicInfoViewModel
import app.user.CurrentUserUseCase
import app.user.ShowToolTipInteractor
import app.user.ShowToolTipUseCase
import app.user.UpdateAvatarUseCase
import javax.inject.Provider
import journey3.JourneyStatesSource
import app.authentication.MobileDataProvider
import validators.PhoneValidator
import profilephoto.ProfilePhotoPresenter
import safety.SafetySettingsProvider
import syvidex.SyviDexViewModel
import safety.home.SyviDexItemsSource
import safety.home.SafetyItemSource
import safetynavigation.SafetyNavigator
import app.safetysettings.compose.SafetySettingsPresenter
import renveno.tools.SafetyToolsViewModel
import viewstate.StateReader
import app.threading.SchedulersProvider
import renveno.info.SafetyToolsInfoViewModel
import app.mirator.presentation.MiraTorViewModel
import user.ToolTipRepository
import viewmodel.ViewModelFactory

@Module
class SafetyViewModelModule {

    /**
     * Returns a ProfilePhotoPresenter. The ChatImageLoader is passed under the name
     * getBitmapFromUriUseCase and the StateReader under resultLoader. Here PermissionChecker is
     * the alias for permission.PermissionRequester.
     */
    @Provides
    fun provideUpdateAvatarViewModel(
        updateUserAvatarUseCase: UpdateAvatarUseCase,
        getCurrentUserUseCase: CurrentUserUseCase,
        analyticsService: AnalyticsTrackerBase,
        permissionChecker: PermissionChecker,
        safetyNavigator: SafetyNavigator,
        getBitmapFromUriUseCase: ChatImageLoader,
        resultLoader: StateReader,
        threadScheduler: SchedulersProvider
    ): ViewModel {
        return ProfilePhotoPresenter(
            updateUserAvatarUseCase = updateUserAvatarUseCase,
            getCurrentUserUseCase = getCurrentUserUseCase,
            analyticsService = analyticsService,
            permissionChecker = permissionChecker,
            safetyNavigator = safetyNavigator,
            getBitmapFromUriUseCase = getBitmapFromUriUseCase,
            resultLoader = resultLoader,
            threadScheduler = threadScheduler,
        )
    }

    /**
     * Reads its item through the SafetyItemSource from SyviDexInfoModule; unlike the home and
     * tools view models, it gets no navigator.
     */
    @Provides
    fun provideSafetyDynamicInfoViewModel(
        getSafetyDynamicInfoItemUseCase: SafetyItemSource,
        analyticsService: AnalyticsTrackerBase,
        threadScheduler: SchedulersProvider,
    ): ViewModel {
        return SafetyDynamicInfoViewModel(
            getSafetyDynamicInfoItemUseCase = getSafetyDynamicInfoItemUseCase,
            analyticsService = analyticsService,
            threadScheduler = threadScheduler,
        )
    }

    /**
     * Home screen. It loads its items through SyviDexItemsSource and navigates through
     * SafetyNavigator.
     */
    @Provides
    fun provideSafetyItemsViewModel(
        getSafetyItemsUseCase: SyviDexItemsSource,
        analyticsService: AnalyticsTrackerBase,
        navigator: SafetyNavigator,
        threadScheduler: SchedulersProvider,
    ): ViewModel {
        return SyviDexViewModel(
            getSafetyItemsUseCase = getSafetyItemsUseCase,
            analyticsService = analyticsService,
            navigator = navigator,
            threadScheduler = threadScheduler,
        )
    }

    /**
     * SafetySettingsProvider is passed under the name getSafetySettingsStatusUseCase, so this
     * presenter's data comes from the chain assembled in SafetySettingsModule.
     */
    @Provides
    fun provideSafetySettingsViewModel(
        getSafetySettingsUseCase: SafetySettingsProvider,
        analyticsService: AnalyticsTrackerBase,
        threadScheduler: SchedulersProvider,
    ): ViewModel {
        return SafetySettingsPresenter(
            getSafetySettingsStatusUseCase = getSafetySettingsUseCase,
            analyticsService = analyticsService,
            threadScheduler = threadScheduler,
        )
    }

    /**
     * Only the analytics tracker is injected into SafetyToolsInfoViewModel.
     */
    @Provides
    fun provideAnalyticsViewModel(analyticsService: AnalyticsTrackerBase): ViewModel {
        return SafetyToolsInfoViewModel(
            analyticsService = analyticsService,
        )
    }

    /**
     * Builds SafetyToolsViewModel from journey states, the current user and SafetyNavigator; each
     * call gets a new SafetyNavigator because that binding is unscoped.
     */
    @Provides
    fun provideRHJourneysViewModel(
        getRHJourneysInProgressUseCase: JourneyStatesSource,
        getCurrentUserUseCase: CurrentUserUseCase,
        analyticsService: AnalyticsTrackerBase,
        navigator: SafetyNavigator,
        threadScheduler: SchedulersProvider,
    ): ViewModel {
        return SafetyToolsViewModel(
            getRHJourneysInProgressUseCase = getRHJourneysInProgressUseCase,
            getCurrentUserUseCase = getCurrentUserUseCase,
            analyticsService = analyticsService,
            navigator = navigator,
            threadScheduler = threadScheduler,
        )
    }

    @Provides
    fun provideViewModelFactory(
        creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
    ): ViewModelFactory {
        return ViewModelFactory(creators)
    }

    /**
     * MiraTorViewModel takes eleven collaborators, both permission aliases among them:
     * PermissionChecker (permission.PermissionRequester) and PermissionRequester
     * (PermissionRequester2, built around the activity in SafetyActivityModule).
     */
    @Provides
    fun provideMiraTorViewModel(
        getProfileUseCase: UserProfileSource,
        getPhoneInformation: MobileDataProvider,
        updateMiraTor: UpdateTrustedContactUseCase,
        getContactFromUriUseCase: ContactDataPicker,
        phoneValidator: PhoneValidator,
        shouldShowTooltip: ShowToolTipUseCase,
        safetyNavigator: SafetyNavigator,
        permissionChecker: PermissionChecker,
        permissionRequester: PermissionRequester,
        analyticsService: AnalyticsTrackerBase,
        threadScheduler: SchedulersProvider,
    ): ViewModel {
        return MiraTorViewModel(
            getProfileUseCase = getProfileUseCase,
            getPhoneInformation = getPhoneInformation,
            updateMiraTor = updateMiraTor,
            getContactFromUriUseCase = getContactFromUriUseCase,
            phoneValidator = phoneValidator,
            shouldShowTooltip = shouldShowTooltip,
            safetyNavigator = safetyNavigator,
            permissionChecker = permissionChecker,
            permissionRequester = permissionRequester,
            analyticsService = analyticsService,
            threadScheduler = threadScheduler,
        )
    }

    /**
     * ShowToolTipInteractor receives the ToolTipRepository and the scheduler provider by name; it
     * is unscoped like the rest.
     */
    @Provides
    fun provideShouldShowTooltip(
        resource: ToolTipRepository,
        scheduler: SchedulersProvider,
    ): ShowToolTipUseCase {
        return ShowToolTipInteractor(
            toolTipRepository = resource,
            threadScheduler = scheduler,
        )
    }

}

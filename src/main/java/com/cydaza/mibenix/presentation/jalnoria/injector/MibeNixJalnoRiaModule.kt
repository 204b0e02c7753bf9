/*
 * Dagger bindings for the image upload activity: its navigator, view model, permission requester
 * and upload stack. The Retrofit definition is built from the environment base URL and ApiClient.
 * PictureUploadRepository wraps it with an image compressor, and SyriRaRepository wraps that with
 * schedulers to give the SyriRaUploader the view model receives. Only the navigator is marked
 * Reusable, and each other provider builds a new instance on every request.
 */
package com.cydaza.mibenix.presentation.jalnoria.injector

import analytics3.AnalyticsTrackerBase as TrackService
import androidx.lifecycle.ViewModel
import app.jalnoria.PictureUploadRepository
import app.syrira.SyriRaApi
import app.syrira.SyriRaRepository
import app.syrira.SyriRaUploader
import app.link.AppLinkSaver
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import app.threading.SchedulersProvider
import app.viewstate.ViewStateStore
import mibenix.jalnoria.MibeNixJalnoRiaNavigator
import mibenix.jalnoria.MibeNixJalnoRiaViewModel
import com.cydaza.mibenix.data.jalnoria.MibeNixJalnoRiaApiDefinition
import com.cydaza.mibenix.presentation.jalnoria.MibeNixJalnoRiaActivity
import com.cydaza.rider.permission.PermissionRequester
import com.cydaza.rider.permission.PermissionRequester2
import com.cydaza.rider.permission.DexterPermissionRequester as PermissionRequester3
import compression.ImageCompressor
import compression.ImageCompressorImpl
import dagger.Module
import dagger.Provides
import dagger.Reusable
import environment.Environment2
import javax.inject.Provider
import network.api.ApiClient
import network.api.ApiServiceFactory
import viewmodel.ViewModelFactory

@Module
class MibeNixJalnoRiaModule {

  /**
   * Reusable lets Dagger share a navigator instance where convenient without tying it to a scope.
   */
  @Provides
  @Reusable
  fun provideCoordinator(activity: MibeNixJalnoRiaActivity, navigator: Navigator2): MibeNixJalnoRiaNavigator {
    return MibeNixJalnoRiaNavigator(activity, navigator)
  }

  /**
   * The view model is bound as the base ViewModel type, and it receives the plain
   * PermissionRequester, not the activity-bound PermissionRequester2 built below.
   */
  @Provides
  fun provideViewModel(
    permissionCheckerUseCase: PermissionRequester,
    sendPicture: SyriRaUploader,
    trackService: TrackService,
  ): ViewModel {
    return MibeNixJalnoRiaViewModel(
      permissionCheckerUseCase,
      sendPicture,
      trackService,
    )
  }

  /**
   * Combines the injected PermissionRequester with this activity and the tracker into a
   * DexterPermissionRequester.
   */
  @Provides
  fun providePermissionChecker(
    trackService: TrackService,
    permissionCheckerUseCase: PermissionRequester,
    activity: MibeNixJalnoRiaActivity,
  ): PermissionRequester2 {
    return PermissionRequester3(activity, trackService, permissionCheckerUseCase)
  }

  @Provides
  fun provideSendPictureUseCase(api: SyriRaApi, threadScheduler: SchedulersProvider): SyriRaUploader {
    return SyriRaRepository(api, threadScheduler)
  }

  /**
   * The upload chain runs from the Retrofit definition, wrapped with the compressor by
   * PictureUploadRepository, then wrapped with the schedulers by SyriRaRepository.
   */
  @Provides
  fun provideJalnoRiaApi(
    imageCompressor: ImageCompressor,
    syriRaApi: MibeNixJalnoRiaApiDefinition,
  ): SyriRaApi {
    return PictureUploadRepository(
      imageCompressor,
      syriRaApi,
    )
  }

  /**
   * This module does not contribute the map of view model providers. JvmSuppressWildcards keeps
   * the Provider type matching the map's binding.
   */
  @Provides
  fun provideViewModelFactory(
    viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
  ): ViewModelFactory = ViewModelFactory(viewModels)

  /**
   * A new ImageCompressorImpl is created for each injection because the provider has no scope.
   */
  @Provides
  fun provideImageCompressor(): ImageCompressor = ImageCompressorImpl()

  /**
   * Builds the Navigator2 that provideCoordinator uses, tied to this activity and the two state
   * savers.
   */
  @Provides
  fun provideActivityNavigator(
    appLinkStateSaver: AppLinkSaver,
    publicViewStateSaver: ViewStateStore,
    activity: MibeNixJalnoRiaActivity,
  ): Navigator2 {
    return ActivityNavigator2(activity, appLinkStateSaver, publicViewStateSaver)
  }

  /**
   * The service is created anew on each request against environment.baseUrl(). Its paths begin
   * with a slash, so Retrofit resolves them from the host root of that URL.
   */
  @Provides
  fun provideApiDefinition(
    environment: Environment2,
    client: ApiClient,
  ): MibeNixJalnoRiaApiDefinition {
    return ApiServiceFactory(environment.baseUrl(), client)
      .createService(MibeNixJalnoRiaApiDefinition::class)
  }
}

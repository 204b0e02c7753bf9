/*
 * Dagger module that supplies the news activity's navigator and deep-link handler, on top of
 * whatever AppLinkModule binds. The navigator wraps the bound NewsActivity together with the
 * app-link saver and the view-state store.
 */
package com.cydaza.rider.presentation.news.injector

import app.di.factories.AppLinkModule
import app.link.AppLinkSaver
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import app.navigation5.DeeplinkRouter
import app.navigation5.JourneyTrackers
import app.viewstate.ViewStateStore
import com.cydaza.rider.presentation.news.NewsActivity
import dagger.Module
import dagger.Provides
import deeplink2.DeepLinkHandler

@Module(
  includes = [
    AppLinkModule::class
  ]
)
internal class NewsModule {

  @Provides
  fun provideNewsPresenter(
    appLinkStateSaver: AppLinkSaver,
    publicViewStateSaver: ViewStateStore,
    activity: NewsActivity
  ): Navigator2 =
    ActivityNavigator2(activity, appLinkStateSaver, publicViewStateSaver)

  /**
   * Builds the handler from the router and the journeyTrackers list held by the injected
   * JourneyTrackers.
   */
  @Provides
  fun provideAppLinkHandler(cydazaAppRouter: DeeplinkRouter, appLinkParsers: JourneyTrackers): DeepLinkHandler =
    DeepLinkHandler(cydazaAppRouter, appLinkParsers.journeyTrackers)

}

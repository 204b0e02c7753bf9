package com.cydaza.rider.presentation.news.injector

import app.di.factories.AppLinkModule
import app.link.AppLinkSaver
import app.navigation.ActivityNavigator
import app.navigation.Navigator
import app.routing.AppLinkParsers
import app.routing.DeepLinkRouter
import app.viewstate.PublicViewStateSaver
import com.cydaza.rider.presentation.news.NewsActivity
import dagger.Module
import dagger.Provides
import deeplink2.DeepLinkHandler

@Module(
  includes = [
    AppLinkModule::class
  ]
)
class NewsModule {

  /**
   * Unscoped, so each injection point gets a new ActivityNavigator around the bound activity.
   */
  @Provides
  fun provideNewsPresenter(
    appLinkStateSaver: AppLinkSaver,
    publicViewStateSaver: PublicViewStateSaver,
    activity: NewsActivity
  ): Navigator =
    ActivityNavigator(activity, appLinkStateSaver, publicViewStateSaver)

  /**
   * Only the parsers' journeyTrackers reach the handler.
   */
  @Provides
  fun provideAppLinkHandler(cydazaAppRouter: DeepLinkRouter, appLinkParsers: AppLinkParsers): DeepLinkHandler =
    DeepLinkHandler(cydazaAppRouter, appLinkParsers.journeyTrackers)

}

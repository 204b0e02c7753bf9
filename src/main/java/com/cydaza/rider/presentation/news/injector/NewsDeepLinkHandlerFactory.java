package com.cydaza.rider.presentation.news.injector;

import app.navigation5.DeeplinkRouter;
import app.navigation5.JourneyTrackers;

import deeplink2.DeepLinkHandler;

import nd0.e_2;

public final class NewsDeepLinkHandlerFactory {
  public static DeepLinkHandler provideAppLinkHandler(NewsModule instance, DeeplinkRouter router,
      JourneyTrackers journeyTrackers) {
    return e_2.e(instance.provideAppLinkHandler(router, journeyTrackers));
  }
}

/*
 * Bridges the component to NewsModule's handler provider, forwarding the router and trackers
 * unchanged and throwing NullPointerException if the module returns null.
 */
package com.cydaza.rider.presentation.news.injector;

import app.navigation5.DeeplinkRouter;
import app.navigation5.JourneyTrackers;

import dagger.internal.Preconditions;
import deeplink2.DeepLinkHandler;


public final class NewsDeepLinkHandlerFactory {
  public static DeepLinkHandler provideAppLinkHandler(NewsModule instance, DeeplinkRouter router,
      JourneyTrackers journeyTrackers) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppLinkHandler(router, journeyTrackers));
  }
}

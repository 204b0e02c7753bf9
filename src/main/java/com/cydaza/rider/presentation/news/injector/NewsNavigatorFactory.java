/*
 * Bridges the component to NewsModule's provideNewsPresenter, which returns a Navigator2 for the
 * given activity; a null result makes checkNotNullFromProvides throw NullPointerException.
 */
package com.cydaza.rider.presentation.news.injector;

import app.link.AppLinkSaver;
import app.navigation2.Navigator2;
import app.viewstate.ViewStateStore;

import com.cydaza.rider.presentation.news.NewsActivity;
import dagger.internal.Preconditions;


public final class NewsNavigatorFactory {
  public static Navigator2 provideNewsPresenter(NewsModule instance, AppLinkSaver appLinkSaver,
      ViewStateStore viewStateStore, NewsActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideNewsPresenter(appLinkSaver, viewStateStore, activity));
  }
}

package com.cydaza.rider.presentation.news.injector;

import app.link.AppLinkSaver;
import app.navigation2.Navigator2;
import app.viewstate.ViewStateStore;

import com.cydaza.rider.presentation.news.NewsActivity;

import nd0.e_2;

public final class NewsNavigatorFactory {
  public static Navigator2 provideNewsPresenter(NewsModule instance, AppLinkSaver appLinkSaver,
      ViewStateStore viewStateStore, NewsActivity activity) {
    return e_2.e(instance.provideNewsPresenter(appLinkSaver, viewStateStore, activity));
  }
}

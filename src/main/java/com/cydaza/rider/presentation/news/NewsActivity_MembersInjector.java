/*
 * Assigns a DeepLinkHandler to the activity's presenter field during NewsActivity injection.
 */
package com.cydaza.rider.presentation.news;

import deeplink2.DeepLinkHandler;

public final class NewsActivity_MembersInjector {
  public static void injectPresenter(NewsActivity instance, DeepLinkHandler presenter) {
    instance.presenter = presenter;
  }
}

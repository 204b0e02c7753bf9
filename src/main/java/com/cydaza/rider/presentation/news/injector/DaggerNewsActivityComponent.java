package com.cydaza.rider.presentation.news.injector;

import app.di.factories.AppLinkModule;
import app.di.factories.DataSourceFactory;
import app.di.factories.DatabaseFactory;
import app.di.factories.SessionRepositoryFactory;
import app.di8.UserComponent;
import app.navigation5.DeeplinkRouter;
import app.navigation5.JourneyTrackers;

import com.cydaza.rider.presentation.news.NewsActivity;
import com.cydaza.rider.presentation.news.NewsActivity_MembersInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import deeplink2.DeepLinkHandler;

import nd0.e_2;

/**
 * Component for NewsActivity. The constructor is private, so builder() is the only way to get one.
 */
public final class DaggerNewsActivityComponent {
  private DaggerNewsActivityComponent() {}

  public static NewsActivityComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements NewsActivityComponent.Builder {
    public UserComponent userComponent;

    public NewsActivity activity;

    @Override
    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = e_2.b(userComponent);
      return this;
    }

    @Override
    public Builder activity(NewsActivity activity) {
      this.activity = e_2.b(activity);
      return this;
    }

    @Override
    public NewsActivityComponent build() {
      e_2.a(userComponent, UserComponent.class);
      e_2.a(activity, NewsActivity.class);
      return new NewsActivityComponentImpl(new NewsModule(), new AppLinkModule(), userComponent, activity);
    }

    private Builder() {}
  }

  public static final class NewsActivityComponentImpl implements NewsActivityComponent {
    public final NewsActivityComponentImpl self = this;

    public final NewsModule newsModule;

    public final AppLinkModule appLinkModule;

    public final UserComponent userComponent;

    public final NewsActivity activity;

    public NewsActivityComponentImpl(NewsModule newsModule, AppLinkModule appLinkModule,
        UserComponent userComponent, NewsActivity activity) {
      this.newsModule = newsModule;
      this.appLinkModule = appLinkModule;
      this.userComponent = userComponent;
      this.activity = activity;
    }

    @Override
    public void inject(NewsActivity newsActivity) {
      injectNewsActivity(newsActivity);
    }

    @CanIgnoreReturnValue
    public final NewsActivity injectNewsActivity(NewsActivity instance) {
      NewsActivity_MembersInjector.injectPresenter(instance, deepLinkHandler());
      return instance;
    }

    // The handler and its router share one JourneyTrackers, as the module's reusable binding.
    public DeepLinkHandler deepLinkHandler() {
      JourneyTrackers journeyTrackers = journeyTrackers();
      return NewsDeepLinkHandlerFactory.provideAppLinkHandler(newsModule, deeplinkRouter(journeyTrackers), journeyTrackers);
    }

    public JourneyTrackers journeyTrackers() {
      return SessionRepositoryFactory.provideSessionRepository(appLinkModule,
          e_2.d(userComponent.getAnalyticsTracker()), e_2.d(userComponent.getAuthorizationUseCase()));
    }

    public DeeplinkRouter deeplinkRouter(JourneyTrackers journeyTrackers) {
      return DataSourceFactory.provideDataSource(appLinkModule,
          NewsNavigatorFactory.provideNewsPresenter(newsModule, e_2.d(userComponent.getAppLinkSaver()),
              e_2.d(userComponent.getViewStateStore()), activity),
          e_2.d(userComponent.getContext()), e_2.d(userComponent.getAuthorizationUseCase()),
          e_2.d(userComponent.getUserSessionConfigurator()), e_2.d(userComponent.getViewStateStore()),
          e_2.d(userComponent.getAppLinkSaver()), e_2.d(userComponent.getSupportUrlBuilder()),
          journeyTrackers,
          DatabaseFactory.provideDatabase(appLinkModule, e_2.d(userComponent.getContext())));
    }
  }
}

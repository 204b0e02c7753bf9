/*
 * Builds the news screen's graph and injects a DeepLinkHandler into the activity. The handler
 * depends on a DeeplinkRouter and a JourneyTrackers; the router in turn is assembled from a
 * Navigator2 for this activity, a database binding from AppLinkModule, and a long list of
 * user-component bindings. Every injection calls each factory in the chain again, so nothing is
 * kept between injections.
 */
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

import dagger.internal.Preconditions;
import deeplink2.DeepLinkHandler;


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
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    @Override
    public Builder activity(NewsActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public NewsActivityComponent build() {
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(activity, NewsActivity.class);
      // A NewsModule and an AppLinkModule are created per component; AppLinkModule supplies the
      // trackers, router and database bindings.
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
      // The whole handler chain is built here at injection time, and the component keeps no part
      // of it.
      NewsActivity_MembersInjector.injectPresenter(instance, deepLinkHandler());
      return instance;
    }

    // The handler and its router share one JourneyTrackers, as the module's reusable binding.
    public DeepLinkHandler deepLinkHandler() {
      JourneyTrackers journeyTrackers = journeyTrackers();
      return NewsDeepLinkHandlerFactory.provideAppLinkHandler(newsModule, deeplinkRouter(journeyTrackers), journeyTrackers);
    }

    public JourneyTrackers journeyTrackers() {
      // Each call runs the factory again with the user's analytics tracker and authorization use
      // case, so callers that need one shared instance must pass the result along.
      return SessionRepositoryFactory.provideSessionRepository(appLinkModule,
          Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(userComponent.getAuthorizationUseCase()));
    }

    /**
     * Takes the trackers as a parameter instead of calling journeyTrackers() itself, so the router
     * gets exactly the object its caller passes.
     */
    public DeeplinkRouter deeplinkRouter(JourneyTrackers journeyTrackers) {
      // A Navigator2 is built here for this activity as the first argument; getAppLinkSaver,
      // getViewStateStore and getContext are each read twice, once for the navigator or database
      // and once for the router itself.
      return DataSourceFactory.provideDataSource(appLinkModule,
          NewsNavigatorFactory.provideNewsPresenter(newsModule, Preconditions.checkNotNullFromComponent(userComponent.getAppLinkSaver()),
              Preconditions.checkNotNullFromComponent(userComponent.getViewStateStore()), activity),
          Preconditions.checkNotNullFromComponent(userComponent.getContext()), Preconditions.checkNotNullFromComponent(userComponent.getAuthorizationUseCase()),
          Preconditions.checkNotNullFromComponent(userComponent.getUserSessionConfigurator()), Preconditions.checkNotNullFromComponent(userComponent.getViewStateStore()),
          Preconditions.checkNotNullFromComponent(userComponent.getAppLinkSaver()), Preconditions.checkNotNullFromComponent(userComponent.getSupportUrlBuilder()),
          journeyTrackers,
          DatabaseFactory.provideDatabase(appLinkModule, Preconditions.checkNotNullFromComponent(userComponent.getContext())));
    }
  }
}

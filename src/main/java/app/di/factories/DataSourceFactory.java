package app.di.factories;

import android.content.Context;
import app.link.AppLinkSaver;
import db.Database2;
import app.navigation5.JourneyTrackers;
import app.user.AuthorizationUseCase;
import app.navigation2.Navigator2;
import app.support.route.SupportUrlBuilder;
import app.session2.UserSessionConfigurator;
import app.viewstate.ViewStateStore;

/**
 * Supplies the deeplink router, which needs nine collaborators covering navigation, context,
 * authorization, validation, view state, links, support URLs, tracking and the database.
 */
public final class DataSourceFactory implements dagger.internal.Factory<app.navigation5.DeeplinkRouter> {
    public final dagger.internal.Provider<Context> contextProvider;
    public final dagger.internal.Provider<Database2> cacheProvider;
    public final dagger.internal.Provider<UserSessionConfigurator> clockProvider;
    public final dagger.internal.Provider<Navigator2> databaseProvider;
    public final dagger.internal.Provider<SupportUrlBuilder> deviceProvider;
    public final AppLinkModule module;
    public final dagger.internal.Provider<AppLinkSaver> idProvider;
    public final dagger.internal.Provider<AuthorizationUseCase> ioProvider;
    public final dagger.internal.Provider<JourneyTrackers> sessionRepositoryProvider;
    public final dagger.internal.Provider<ViewStateStore> sessionProvider;

    /**
     * Parameter order is navigator, context, authorization, validator, view state, app link saver,
     * support URL builder, trackers, database. The field names do not follow these types, so map
     * each field by its type.
     */
    public DataSourceFactory(AppLinkModule dataSourceModule, dagger.internal.Provider<Navigator2> lazyProvider, dagger.internal.Provider<Context> lazyProvider2, dagger.internal.Provider<AuthorizationUseCase> lazyProvider3, dagger.internal.Provider<UserSessionConfigurator> lazyProvider4, dagger.internal.Provider<ViewStateStore> lazyProvider5, dagger.internal.Provider<AppLinkSaver> lazyProvider6, dagger.internal.Provider<SupportUrlBuilder> lazyProvider7, dagger.internal.Provider<JourneyTrackers> lazyProvider8, dagger.internal.Provider<Database2> lazyProvider9) {
        this.module = dataSourceModule;
        this.databaseProvider = lazyProvider;
        this.contextProvider = lazyProvider2;
        this.ioProvider = lazyProvider3;
        this.clockProvider = lazyProvider4;
        this.sessionProvider = lazyProvider5;
        this.idProvider = lazyProvider6;
        this.deviceProvider = lazyProvider7;
        this.sessionRepositoryProvider = lazyProvider8;
        this.cacheProvider = lazyProvider9;
    }

    public static DataSourceFactory create(AppLinkModule dataSourceModule, dagger.internal.Provider<Navigator2> lazyProvider, dagger.internal.Provider<Context> lazyProvider2, dagger.internal.Provider<AuthorizationUseCase> lazyProvider3, dagger.internal.Provider<UserSessionConfigurator> lazyProvider4, dagger.internal.Provider<ViewStateStore> lazyProvider5, dagger.internal.Provider<AppLinkSaver> lazyProvider6, dagger.internal.Provider<SupportUrlBuilder> lazyProvider7, dagger.internal.Provider<JourneyTrackers> lazyProvider8, dagger.internal.Provider<Database2> lazyProvider9) {
        return new DataSourceFactory(dataSourceModule, lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4, lazyProvider5, lazyProvider6, lazyProvider7, lazyProvider8, lazyProvider9);
    }

    /**
     * The argument order here must match provideDeeplinkRouter exactly. The result goes through
     * checkNotNullFromProvides.
     */
    public static app.navigation5.DeeplinkRouter provideDataSource(AppLinkModule dataSourceModule, Navigator2 navigator, Context context, AuthorizationUseCase authorizationUseCase, UserSessionConfigurator deeplinkValidator, ViewStateStore viewStateStore, AppLinkSaver appLinkSaver, SupportUrlBuilder supportUrlBuilder, JourneyTrackers journeyTrackers, Database2 database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataSourceModule.provideDeeplinkRouter(navigator, context, authorizationUseCase, deeplinkValidator, viewStateStore, appLinkSaver, supportUrlBuilder, journeyTrackers, database));
    }

    @Override
    public app.navigation5.DeeplinkRouter get() {
        // All nine providers are resolved on each call, in the order shown, before the module
        // runs; no router is cached here.
        return provideDataSource(this.module, this.databaseProvider.get(), this.contextProvider.get(), this.ioProvider.get(), this.clockProvider.get(), this.sessionProvider.get(), this.idProvider.get(), this.deviceProvider.get(), this.sessionRepositoryProvider.get(), this.cacheProvider.get());
    }
}

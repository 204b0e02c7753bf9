/*
 * Supplies the DeeplinkRouter that AppLinkModule builds from nine collaborators: a Navigator2, an
 * Android Context, the AuthorizationUseCase, a UserSessionConfigurator used as the deeplink
 * validator, the ViewStateStore, an AppLinkSaver, a SupportUrlBuilder, the JourneyTrackers and a
 * Database2. The instance stores one provider for each. get() resolves them all and hands them by
 * position to the static provideDataSource, which calls provideDeeplinkRouter. The constructor,
 * create and get() share one parameter order, so any change must keep all three aligned.
 */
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

public final class DataSourceFactory implements dagger.internal.Factory<app.navigation5.DeeplinkRouter> {
    public final dagger.internal.Provider<Context> contextProvider;
    public final dagger.internal.Provider<Database2> databaseProvider;
    /**
     * Bound to the deeplinkValidator parameter of provideDataSource and passed to the module as
     * its fourth argument.
     */
    public final dagger.internal.Provider<UserSessionConfigurator> userSessionConfiguratorProvider;
    public final dagger.internal.Provider<Navigator2> navigatorProvider;
    public final dagger.internal.Provider<SupportUrlBuilder> supportUrlBuilderProvider;
    /**
     * The module that holds provideDeeplinkRouter; it is stored as is and not wrapped in a
     * provider.
     */
    public final AppLinkModule module;
    public final dagger.internal.Provider<AppLinkSaver> appLinkSaverProvider;
    public final dagger.internal.Provider<AuthorizationUseCase> authorizationUseCaseProvider;
    public final dagger.internal.Provider<JourneyTrackers> journeyTrackersProvider;
    public final dagger.internal.Provider<ViewStateStore> viewStateStoreProvider;

    /**
     * Parameter order is navigator, context, authorization, validator, view state, app link saver,
     * support URL builder, trackers, database.
     */
    public DataSourceFactory(AppLinkModule dataSourceModule, dagger.internal.Provider<Navigator2> lazyProvider, dagger.internal.Provider<Context> lazyProvider2, dagger.internal.Provider<AuthorizationUseCase> lazyProvider3, dagger.internal.Provider<UserSessionConfigurator> lazyProvider4, dagger.internal.Provider<ViewStateStore> lazyProvider5, dagger.internal.Provider<AppLinkSaver> lazyProvider6, dagger.internal.Provider<SupportUrlBuilder> lazyProvider7, dagger.internal.Provider<JourneyTrackers> lazyProvider8, dagger.internal.Provider<Database2> lazyProvider9) {
        this.module = dataSourceModule;
        this.navigatorProvider = lazyProvider;
        this.contextProvider = lazyProvider2;
        this.authorizationUseCaseProvider = lazyProvider3;
        this.userSessionConfiguratorProvider = lazyProvider4;
        this.viewStateStoreProvider = lazyProvider5;
        this.appLinkSaverProvider = lazyProvider6;
        this.supportUrlBuilderProvider = lazyProvider7;
        this.journeyTrackersProvider = lazyProvider8;
        this.databaseProvider = lazyProvider9;
    }

    /**
     * Static entry point with the same parameter order as the constructor; it only forwards and
     * adds no checks.
     */
    public static DataSourceFactory create(AppLinkModule dataSourceModule, dagger.internal.Provider<Navigator2> lazyProvider, dagger.internal.Provider<Context> lazyProvider2, dagger.internal.Provider<AuthorizationUseCase> lazyProvider3, dagger.internal.Provider<UserSessionConfigurator> lazyProvider4, dagger.internal.Provider<ViewStateStore> lazyProvider5, dagger.internal.Provider<AppLinkSaver> lazyProvider6, dagger.internal.Provider<SupportUrlBuilder> lazyProvider7, dagger.internal.Provider<JourneyTrackers> lazyProvider8, dagger.internal.Provider<Database2> lazyProvider9) {
        return new DataSourceFactory(dataSourceModule, lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4, lazyProvider5, lazyProvider6, lazyProvider7, lazyProvider8, lazyProvider9);
    }

    /**
     * The argument order here must match provideDeeplinkRouter exactly. The result goes through
     * checkNotNullFromProvides.
     */
    public static app.navigation5.DeeplinkRouter provideDataSource(AppLinkModule dataSourceModule, Navigator2 navigator, Context context, AuthorizationUseCase authorizationUseCase, UserSessionConfigurator deeplinkValidator, ViewStateStore viewStateStore, AppLinkSaver appLinkSaver, SupportUrlBuilder supportUrlBuilder, JourneyTrackers journeyTrackers, Database2 database) {
        // Returns the module's router unchanged when it is non-null; a null result becomes a
        // NullPointerException from checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataSourceModule.provideDeeplinkRouter(navigator, context, authorizationUseCase, deeplinkValidator, viewStateStore, appLinkSaver, supportUrlBuilder, journeyTrackers, database));
    }

    @Override
    public app.navigation5.DeeplinkRouter get() {
        // Each provider is resolved once per call, from navigator through database. A provider
        // that throws stops construction before the module is reached, and a second get() repeats
        // every lookup.
        return provideDataSource(this.module, this.navigatorProvider.get(), this.contextProvider.get(), this.authorizationUseCaseProvider.get(), this.userSessionConfiguratorProvider.get(), this.viewStateStoreProvider.get(), this.appLinkSaverProvider.get(), this.supportUrlBuilderProvider.get(), this.journeyTrackersProvider.get(), this.databaseProvider.get());
    }
}

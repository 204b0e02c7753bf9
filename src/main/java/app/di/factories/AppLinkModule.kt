/*
 * Assembles the deep link router. JourneyTrackers is built from the analytics tracker and the
 * authorization use case, and a Database2 is opened on the Context. The router receives only the
 * trackers' startup set, plus that Database2 as its reattributions tracker. Every binding is
 * @Reusable, so Dagger may reuse an instance across injections but does not promise a single one.
 */
package app.di.factories

import analytics3.AnalyticsTrackerBase
import android.content.Context
import app.link.AppLinkSaver
import app.navigation2.Navigator2
import app.navigation5.DeepLinkRouter
import app.navigation5.DeeplinkRouter
import app.navigation5.JourneyTrackers
import app.session2.UserSessionConfigurator
import app.support.route.SupportUrlBuilder
import app.user.AuthorizationUseCase
import app.viewstate.ViewStateStore
import dagger.Module
import dagger.Provides
import dagger.Reusable
import db.Database2

/**
 * The deep link router of a screen, with the link parsers it tries (universal links first) and the
 * reattribution tracker it reports each opened link to. Internal because JourneyTrackers is.
 */
@Module
internal class AppLinkModule {

    @Provides
    @Reusable
    fun provideJourneyTrackers(
        analyticsService: AnalyticsTrackerBase,
        getSessions: AuthorizationUseCase
    ): JourneyTrackers = JourneyTrackers(analyticsService, getSessions)

    /**
     * In this module the Database2 is used only as the router's reattributionsTracker argument.
     */
    @Provides
    @Reusable
    fun provideDatabase(context: Context): Database2 = Database2(context)

    /**
     * Arguments are positional and ordered differently from the parameters (context before
     * navigator), so change them only together with DeepLinkRouter's constructor.
     */
    @Provides
    @Reusable
    fun provideDeeplinkRouter(
        navigator: Navigator2,
        context: Context,
        getSessions: AuthorizationUseCase,
        initializeUserSession: UserSessionConfigurator,
        publicViewStateSaver: ViewStateStore,
        appLinkStateSaver: AppLinkSaver,
        getHelpInAppUrlUseCase: SupportUrlBuilder,
        journeyTrackers: JourneyTrackers,
        reattributionsTracker: Database2
    ): DeeplinkRouter = DeepLinkRouter(
        journeyTrackers.getStartupTrackers(),
        context,
        navigator,
        getSessions,
        initializeUserSession,
        publicViewStateSaver,
        appLinkStateSaver,
        getHelpInAppUrlUseCase,
        reattributionsTracker
    )
}

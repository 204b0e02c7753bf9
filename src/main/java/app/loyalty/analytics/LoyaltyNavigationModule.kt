/*
 * Dagger module that builds the loyalty navigator, including LoyaltyModule and AppLinkModule so
 * their bindings are available. Each unscoped request for LoyaltyNavigator gets a new
 * LoyaltyNavigatorImpl, wired with the activity navigator, deep link router, dev feature lookup,
 * view state writer and the parser taken from JourneyTrackers.
 */
package app.loyalty.analytics

import app.di.LoyaltyModule
import app.di.factories.AppLinkModule
import app.navigation2.Navigator2
import app.navigation5.DeeplinkRouter
import app.navigation5.JourneyTrackers
import app.viewstate.ViewStateWriter
import dagger.Module
import dagger.Provides
import devfeatures.GetDevFeatureUseCase

@Module(
    includes = [
        LoyaltyModule::class,
        AppLinkModule::class,
    ],
)
internal class LoyaltyNavigationModule {

    @Provides
    fun provideLoyaltyNavigator(
        activityNavigator: Navigator2,
        appRouter: DeeplinkRouter,
        getDevFeatureUseCase: GetDevFeatureUseCase,
        appLinkParsers: JourneyTrackers,
        viewStateSaver: ViewStateWriter
    ): LoyaltyNavigator {
        return LoyaltyNavigatorImpl(
            activityNavigator = activityNavigator,
            appRouter = appRouter,
            deepLinkParser = appLinkParsers.journeyTrackers,
            getDevFeatureUseCase = getDevFeatureUseCase,
            viewStateSaver
        )
    }
}

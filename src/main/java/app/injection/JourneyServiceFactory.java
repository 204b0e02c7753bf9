/*
 * Builds the HomeNavigator that both Journey factories take, from a Navigator2 and a
 * ViewStateWriter read from its providers on each get(). The static provideJourneyService passes
 * them to the module's providePredictionsNavigator and rejects a null result through Dagger's
 * checkNotNullFromProvides.
 */
package app.injection;

import app.analytics.events.HomeNavigator;
import app.navigation2.Navigator2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.viewstate.ViewStateWriter;

public final class JourneyServiceFactory implements Factory<HomeNavigator> {

    public final HomeModule module;

    public final Provider<Navigator2> navigatorProvider;

    public final Provider<ViewStateWriter> viewStateWriterProvider;

    public JourneyServiceFactory(HomeModule module, Provider<Navigator2> navigatorProvider,
            Provider<ViewStateWriter> viewStateWriterProvider) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
        this.viewStateWriterProvider = viewStateWriterProvider;
    }

    @Override
    public HomeNavigator get() {
        // Navigator2 is read before ViewStateWriter. If either provider throws, the module is not
        // called. Nothing is cached between calls.
        return provideJourneyService(module, navigatorProvider.get(), viewStateWriterProvider.get());
    }

    public static JourneyServiceFactory create(HomeModule module,
            Provider<Navigator2> navigatorProvider, Provider<ViewStateWriter> viewStateWriterProvider) {
        return new JourneyServiceFactory(module, navigatorProvider, viewStateWriterProvider);
    }

    public static HomeNavigator provideJourneyService(HomeModule module, Navigator2 navigator2,
            ViewStateWriter viewStateWriter) {
        return Preconditions.checkNotNullFromProvides(module.providePredictionsNavigator(navigator2, viewStateWriter));
    }
}

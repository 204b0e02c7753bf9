package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.session2.SessionHandler;
import app.session2.UserComponentFactory;
import app.session2.UserSessionConfigurator;
import app.threading.SchedulersProvider;

public abstract class PermissionCheckerFactory implements Factory<UserSessionConfigurator> {
    /**
     * Builds the user session configurator from the session handler, the user component factory
     * and the schedulers. The output passes through Preconditions.checkNotNullFromProvides.
     */
    public static UserSessionConfigurator provide(AppModule component, SessionHandler sessionHandlerProvider, UserComponentFactory userComponentFactoryProvider, SchedulersProvider configProvider) {
        return Preconditions.checkNotNullFromProvides(component.provideConfigureAppForUser(sessionHandlerProvider, userComponentFactoryProvider, configProvider));
    }
}

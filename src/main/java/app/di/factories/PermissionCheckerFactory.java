package app.di.factories;

import dagger.internal.Factory;
import nd0.e_2;
import app.session2.SessionHandler;
import app.session2.UserComponentFactory;
import app.session2.UserSessionConfigurator;
import app.threading.SchedulersProvider;

public abstract class PermissionCheckerFactory implements Factory<UserSessionConfigurator> {
    /**
     * Builds the user session configurator from the session handler, the user component factory
     * and the schedulers. The output passes through e_2.e.
     */
    public static UserSessionConfigurator provide(AppModule component, SessionHandler sessionHandlerProvider, UserComponentFactory userComponentFactoryProvider, SchedulersProvider configProvider) {
        return e_2.e(component.provideConfigureAppForUser(sessionHandlerProvider, userComponentFactoryProvider, configProvider));
    }
}

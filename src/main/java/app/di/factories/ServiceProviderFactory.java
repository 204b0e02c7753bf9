/*
 * Supplies an ActionStore from AppModule.provideDynamicProvider. That module method takes no
 * arguments, so the factory holds only the module.
 */
package app.di.factories;

import viewactions.ActionStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceProviderFactory implements Factory<ActionStore> {
    public final AppModule source;

    public ServiceProviderFactory(AppModule source) {
        this.source = source;
    }

    public static ServiceProviderFactory create(AppModule source) {
        return new ServiceProviderFactory(source);
    }

    /**
     * Despite the service-provider naming, the value is an ActionStore. A null from the module
     * throws NullPointerException.
     */
    public static ActionStore provideServiceProvider(AppModule source) {
        return Preconditions.checkNotNullFromProvides(source.provideDynamicProvider());
    }

    @Override
    public ActionStore get() {
        return provideServiceProvider(this.source);
    }
}

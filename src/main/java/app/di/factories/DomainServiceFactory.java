/*
 * Supplies a PreconditionFailedInterceptor from network.client, built by DomainServiceModule from
 * a Store. get() reads dependencyProvider and hands the Store to
 * providePreconditionFailedInterceptor through provideDomainService.
 * Preconditions.checkNotNullFromProvides throws NullPointerException on a null result instead of
 * returning it. The class keeps nothing, so each get() yields whatever the module returns for that
 * call.
 */
package app.di.factories;

import network.client.PreconditionFailedInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import store.Store;

public final class DomainServiceFactory implements Factory<PreconditionFailedInterceptor> {
    public final DomainServiceModule module;
    public final Provider<Store> dependencyProvider;

    public DomainServiceFactory(DomainServiceModule module, Provider<Store> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static DomainServiceFactory create(DomainServiceModule module, Provider<Store> dependencyProvider) {
        return new DomainServiceFactory(module, dependencyProvider);
    }

    public static PreconditionFailedInterceptor provideDomainService(DomainServiceModule instance, Store dependencyProvider) {
        return Preconditions.checkNotNullFromProvides(instance.providePreconditionFailedInterceptor(dependencyProvider));
    }

    @Override
    public PreconditionFailedInterceptor get() {
        return provideDomainService(module, dependencyProvider.get());
    }
}

/*
 * Supplies AdminFlags from an AdminFlagResource. get() resolves sourceProvider, and the static
 * provide passes the resource to NordaVanModule.provideAdminFlagUseCase, turning a null result
 * into a NullPointerException through Preconditions.checkNotNullFromProvides. NordaVanModule also
 * backs DataSourceFactory and ServiceFactory2, each through its own module method.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import admin.AdminFlagResource;
import app.hosts.AdminFlags;

public final class RepositoryFactory implements Factory<AdminFlags> {
    public final NordaVanModule module;
    public final Provider<AdminFlagResource> sourceProvider;

    public RepositoryFactory(NordaVanModule nordaVanModule, Provider<AdminFlagResource> lazyProvider) {
        this.module = nordaVanModule;
        this.sourceProvider = lazyProvider;
    }

    public static RepositoryFactory create(NordaVanModule nordaVanModule, Provider<AdminFlagResource> lazyProvider) {
        return new RepositoryFactory(nordaVanModule, lazyProvider);
    }

    public static AdminFlags provide(NordaVanModule nordaVanModule, AdminFlagResource adminFlagResource) {
        return Preconditions.checkNotNullFromProvides(nordaVanModule.provideAdminFlagUseCase(adminFlagResource));
    }

    @Override
    public AdminFlags get() {
        return provide(this.module, this.sourceProvider.get());
    }
}

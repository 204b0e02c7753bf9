package com.cydaza.rider.presentation.profile.injector;

import app.viewstate.ViewStateWriter;

import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the WebNavigator from a ViewStateWriter and a Navigator2. Despite their names,
 * remoteSource and localSource hold exactly those two types.
 */
public final class ProfileRepositoryProvider implements Factory<WebNavigator> {

    public final ProfileActivityModule module;
    public final Provider<ViewStateWriter> remoteSource;
    public final Provider<Navigator2> localSource;

    public ProfileRepositoryProvider(final ProfileActivityModule module, final Provider<ViewStateWriter> remoteSource, final Provider<Navigator2> localSource) {
        this.module = module;
        this.remoteSource = remoteSource;
        this.localSource = localSource;
    }

    public static ProfileRepositoryProvider create(final ProfileActivityModule module, final Provider<ViewStateWriter> remoteSource, final Provider<Navigator2> localSource) {
        return new ProfileRepositoryProvider(module, remoteSource, localSource);
    }

    /**
     * ViewStateWriter comes first and Navigator2 second, mirroring provideWebNavigator. This order
     * must change with that method.
     */
    public static WebNavigator provideProfileRepository(final ProfileActivityModule profileActivityModule, final ViewStateWriter remoteSource, final Navigator2 localSource) {
        return Preconditions.checkNotNullFromProvides(profileActivityModule.provideWebNavigator(remoteSource, localSource));
    }

    @Override
    public WebNavigator get() {
        return provideProfileRepository(module, remoteSource.get(), localSource.get());
    }
}

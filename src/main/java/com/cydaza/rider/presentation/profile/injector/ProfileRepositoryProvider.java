/*
 * Wraps ProfileActivityModule.provideWebNavigator as a Dagger Factory, so each get() resolves both
 * inputs from their Providers and calls the module once. The static provideProfileRepository can
 * be used without an instance and applies checkNotNullFromProvides, so a null from the module ends
 * in a NullPointerException. The WebNavigator it returns is the type ProfileViewModelProvider
 * takes as its profileRepository input.
 */
package com.cydaza.rider.presentation.profile.injector;

import app.viewstate.ViewStateWriter;

import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the WebNavigator from a ViewStateWriter and a Navigator2.
 */
public final class ProfileRepositoryProvider implements Factory<WebNavigator> {

    public final ProfileActivityModule module;
    /**
     * Supplies the first module argument, and navigatorProvider supplies the second; get() keeps
     * that order.
     */
    public final Provider<ViewStateWriter> viewStateWriterProvider;
    public final Provider<Navigator2> navigatorProvider;

    public ProfileRepositoryProvider(final ProfileActivityModule module, final Provider<ViewStateWriter> viewStateWriterProvider, final Provider<Navigator2> navigatorProvider) {
        this.module = module;
        this.viewStateWriterProvider = viewStateWriterProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static ProfileRepositoryProvider create(final ProfileActivityModule module, final Provider<ViewStateWriter> viewStateWriterProvider, final Provider<Navigator2> navigatorProvider) {
        return new ProfileRepositoryProvider(module, viewStateWriterProvider, navigatorProvider);
    }

    public static WebNavigator provideProfileRepository(final ProfileActivityModule profileActivityModule, final ViewStateWriter viewStateWriter, final Navigator2 navigator) {
        return Preconditions.checkNotNullFromProvides(profileActivityModule.provideWebNavigator(viewStateWriter, navigator));
    }

    @Override
    public WebNavigator get() {
        return provideProfileRepository(module, viewStateWriterProvider.get(), navigatorProvider.get());
    }
}

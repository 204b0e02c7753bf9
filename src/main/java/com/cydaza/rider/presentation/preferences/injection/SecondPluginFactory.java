/*
 * Supplies the presenter registered for PreferencePickerFragment: get pulls a ViewStateReader and
 * a SavePreferencesUseCase and passes them to provideSavePreferencesPresenter on the presenter
 * module. Its inputs are the same provider objects FirstPluginFactory receives.
 */
package com.cydaza.rider.presentation.preferences.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import presentation.base2.BasePresenter;

import preferencedomain.SavePreferencesUseCase;

import app.viewstate.ViewStateReader;

public final class SecondPluginFactory implements Factory<BasePresenter<?>> {
  public final PreferencesPresenterModule module;

  public final Provider<ViewStateReader> sessionProvider;

  public final Provider<SavePreferencesUseCase> interactorProvider;

  public SecondPluginFactory(PreferencesPresenterModule module,
      Provider<ViewStateReader> sessionProvider,
      Provider<SavePreferencesUseCase> interactorProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.interactorProvider = interactorProvider;
  }

  public static SecondPluginFactory create(PreferencesPresenterModule module,
      Provider<ViewStateReader> sessionProvider,
      Provider<SavePreferencesUseCase> interactorProvider) {
    return new SecondPluginFactory(module, sessionProvider, interactorProvider);
  }

  public static BasePresenter<?> provideInstance(PreferencesPresenterModule module,
      ViewStateReader session, SavePreferencesUseCase interactor) {
    // A null presenter from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSavePreferencesPresenter(session, interactor));
  }

  @java.lang.Override
  public BasePresenter<?> get() {
    // The session is pulled before the interactor. No result is cached, so each map lookup that
    // calls get builds through the module again.
    return provideInstance(module, sessionProvider.get(), interactorProvider.get());
  }
}

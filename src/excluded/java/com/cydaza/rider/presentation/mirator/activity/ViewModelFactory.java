package com.cydaza.rider.presentation.mirator.activity;

import app.navigation2.Navigator2;
import app.viewstate.ViewStateWriter;
import my.account.AccountNavigator;
import nd0.Factory;
import nd0.Preconditions;
import nd0.Provider;
import viewstate.StateWriter;

/**
 * Builds the AccountNavigator from a StateWriter, the activity navigator and a ViewStateWriter.
 */
@SuppressWarnings({"unchecked", "rawtypes","KotlinInternal", "KotlinInternalInJava"})
public final class ViewModelFactory implements Factory<AccountNavigator> {
  public final MiraTorModule module;

  public final Provider<StateWriter> configProvider;

  public final Provider<Navigator2> presenterProvider;

  public final Provider<ViewStateWriter> viewStateWriterProvider;

  public ViewModelFactory(MiraTorModule module, Provider<StateWriter> configProvider,
      Provider<Navigator2> presenterProvider,
      Provider<ViewStateWriter> viewStateWriterProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.presenterProvider = presenterProvider;
    this.viewStateWriterProvider = viewStateWriterProvider;
  }

  // presenterProvider.get runs on every call. With a plain PresenterFactory behind it, each
  // AccountNavigator gets its own Navigator2.
  @Override
  public AccountNavigator get() {
    return provideViewModel(module, configProvider.get(), presenterProvider.get(), viewStateWriterProvider.get());
  }

  public static ViewModelFactory create(MiraTorModule module,
      Provider<StateWriter> configProvider,
      Provider<Navigator2> presenterProvider,
      Provider<ViewStateWriter> viewStateWriterProvider) {
    return new ViewModelFactory(module, configProvider, presenterProvider, viewStateWriterProvider);
  }

  // Delegates to provideStateNavigator with the three dependencies already resolved.
  public static AccountNavigator provideViewModel(MiraTorModule instance,
      StateWriter config, Navigator2 presenter, ViewStateWriter viewStateWriter) {
    return Preconditions.e(instance.provideStateNavigator(config, presenter, viewStateWriter));
  }
}

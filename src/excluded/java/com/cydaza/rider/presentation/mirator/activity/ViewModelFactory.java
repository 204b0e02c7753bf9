/*
 * Supplies the AccountNavigator that the component stores in viewModelProvider. get() pulls a
 * StateWriter, the activity-level Navigator2 and a ViewStateWriter from their providers and passes
 * them to provideViewModel, which asks the module's provideStateNavigator for the result. Because
 * the Navigator2 comes from a provider, each get() also calls presenterProvider.get() once.
 */
package com.cydaza.rider.presentation.mirator.activity;

import app.navigation2.Navigator2;
import app.viewstate.ViewStateWriter;
import my.account.AccountNavigator;
import nd0.c_2;
import nd0.Preconditions;
import nd0.f;
import viewstate.StateWriter;

@SuppressWarnings({"unchecked", "rawtypes","KotlinInternal", "KotlinInternalInJava"})
public final class ViewModelFactory implements c_2<AccountNavigator> {
  public final MiraTorModule module;

  public final f<StateWriter> configProvider;

  public final f<Navigator2> presenterProvider;

  public final f<ViewStateWriter> viewStateWriterProvider;

  public ViewModelFactory(MiraTorModule module, f<StateWriter> configProvider,
      f<Navigator2> presenterProvider,
      f<ViewStateWriter> viewStateWriterProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.presenterProvider = presenterProvider;
    this.viewStateWriterProvider = viewStateWriterProvider;
  }

  @Override
  public AccountNavigator get() {
    // Providers are read in argument order: config, then navigator, then view state writer.
    return provideViewModel(module, configProvider.get(), presenterProvider.get(), viewStateWriterProvider.get());
  }

  public static ViewModelFactory create(MiraTorModule module,
      f<StateWriter> configProvider,
      f<Navigator2> presenterProvider,
      f<ViewStateWriter> viewStateWriterProvider) {
    return new ViewModelFactory(module, configProvider, presenterProvider, viewStateWriterProvider);
  }

  public static AccountNavigator provideViewModel(MiraTorModule instance,
      StateWriter config, Navigator2 presenter, ViewStateWriter viewStateWriter) {
    return Preconditions.e(instance.provideStateNavigator(config, presenter, viewStateWriter));
  }
}

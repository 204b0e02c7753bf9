/*
 * Supplies the save-host presenter. get() resolves the HostWriterContract, AdminNavigator and
 * ViewStateSource providers, in that order, and passes them to the static provideLoader, which
 * calls HostsPresenterModule.provideSaveHostPresenter. Nothing is kept between calls, so each
 * get() resolves all three inputs again, including a navigator of its own.
 */
package com.cydaza.rider.presentation.admin.belribex.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.hosts.HostWriterContract;

import hostsadmin.AdminNavigator;

import presentation.base2.BasePresenter;

import app.viewstate.ViewStateSource;

public final class HostsLoaderFactory implements Factory<BasePresenter<?>> {
  public final HostsPresenterModule module;

  /**
   * The fields are named settings, presenter and dialog but hold the writer, navigator and view
   * state source providers. The constructor keeps the same argument order as
   * provideSaveHostPresenter.
   */
  public final Provider<HostWriterContract> settingsProvider;

  public final Provider<AdminNavigator> presenterProvider;

  public final Provider<ViewStateSource> dialogProvider;

  public HostsLoaderFactory(HostsPresenterModule module,
                            Provider<HostWriterContract> settingsProvider,
                            Provider<AdminNavigator> presenterProvider,
                            Provider<ViewStateSource> dialogProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.presenterProvider = presenterProvider;
    this.dialogProvider = dialogProvider;
  }

  public static HostsLoaderFactory create(HostsPresenterModule module,
                                          Provider<HostWriterContract> settingsProvider,
                                          Provider<AdminNavigator> presenterProvider,
                                          Provider<ViewStateSource> dialogProvider) {
    return new HostsLoaderFactory(module, settingsProvider, presenterProvider, dialogProvider);
  }

  public static BasePresenter<?> provideLoader(HostsPresenterModule instance, HostWriterContract settings, AdminNavigator presenter,
      ViewStateSource dialog) {
    // A null presenter from the module throws NullPointerException here rather than being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSaveHostPresenter(settings, presenter, dialog));

  }

  @Override
  public BasePresenter<?> get() {
    return provideLoader(module, settingsProvider.get(), presenterProvider.get(), dialogProvider.get());

  }
}

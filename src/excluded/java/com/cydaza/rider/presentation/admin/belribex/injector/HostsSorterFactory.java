/*
 * get() resolves the HostsUseCase, HostsFetcherContract, HostsWithFallbackSource and
 * AdminNavigator providers in that order and forwards them to the static provideSorter, whose
 * argument order matches the module method. The factory keeps no result, so every get() builds a
 * new set of inputs and calls the module again, including a fresh navigator from the navigator
 * provider.
 */
package com.cydaza.rider.presentation.admin.belribex.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.hosts.HostsFetcherContract;
import app.hosts.HostsUseCase;
import app.hosts.HostsWithFallbackSource;

import hostsadmin.AdminNavigator;

import presentation.base2.BasePresenter;

/**
 * Produces the hosts list presenter through provideHostsListPresenter, mapped to
 * BelriBexFragment. The three hosts inputs come from BelriBexModule providers, and the
 * navigator comes from HostsPresenterFactory.
 */
public final class HostsSorterFactory implements Factory<BasePresenter<?>> {
  public final HostsPresenterModule module;

  /**
   * The names loader, filter and sorter match the BelriBexModule factories that fill these fields
   * in the component, not the types the fields carry.
   */
  public final Provider<HostsUseCase> hostsLoaderProvider;

  public final Provider<HostsFetcherContract> hostsFilterProvider;

  public final Provider<HostsWithFallbackSource> hostsSorterProvider;

  public final Provider<AdminNavigator> presenterProvider;

  public HostsSorterFactory(HostsPresenterModule module,
                            Provider<HostsUseCase> hostsLoaderProvider,
                            Provider<HostsFetcherContract> hostsFilterProvider,
                            Provider<HostsWithFallbackSource> hostsSorterProvider,
                            Provider<AdminNavigator> presenterProvider) {
    this.module = module;
    this.hostsLoaderProvider = hostsLoaderProvider;
    this.hostsFilterProvider = hostsFilterProvider;
    this.hostsSorterProvider = hostsSorterProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Takes the providers unresolved, so the component can wire this factory before any app
   * component accessor has been called.
   */
  public static HostsSorterFactory create(HostsPresenterModule module,
                                          Provider<HostsUseCase> hostsLoaderProvider,
                                          Provider<HostsFetcherContract> hostsFilterProvider,
                                          Provider<HostsWithFallbackSource> hostsSorterProvider,
                                          Provider<AdminNavigator> presenterProvider) {
    return new HostsSorterFactory(module, hostsLoaderProvider, hostsFilterProvider, hostsSorterProvider, presenterProvider);
  }

  public static BasePresenter<?> provideSorter(HostsPresenterModule instance,
                                               HostsUseCase hostsLoader, HostsFetcherContract hostsFilter,
                                               HostsWithFallbackSource hostsSorter, AdminNavigator presenter) {
    // Can be called without an instance. A null presenter from provideHostsListPresenter throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHostsListPresenter(hostsLoader, hostsFilter, hostsSorter, presenter));
  }

  @Override
  public BasePresenter<?> get() {
    // Java evaluates arguments left to right, so the navigator is resolved last and a failure in
    // any hosts input is raised before a navigator is built.
    return provideSorter(module, hostsLoaderProvider.get(), hostsFilterProvider.get(), hostsSorterProvider.get(), presenterProvider.get());
  }
}

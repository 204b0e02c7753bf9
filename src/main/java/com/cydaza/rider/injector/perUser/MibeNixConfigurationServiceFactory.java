/*
 * Builds a MibeNixConfigurationSource for the dependency graph. It takes a MibeNixApi and an
 * RxTieredCache of MibeNixConfiguration keyed by String from their providers and hands both to the
 * module. get() goes through the static provideMibeNixConfigurationService, which the graph can
 * also call directly when it already holds both values. A null from the module becomes an
 * exception rather than a value.
 */
package com.cydaza.rider.injector.perUser;

import app.mibenix.MibeNixApi;
import app.mibenix.MibeNixConfigurationSource;
import cache.RxTieredCache;
import com.cydaza.movo.domain.configuration.MibeNixConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies MibeNixConfigurationSource from MibeNixConfigurationModule.provideMibeNixConfigurationService. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class MibeNixConfigurationServiceFactory implements Factory<MibeNixConfigurationSource> {
  /**
   * One module instance serves every call, so any state it keeps is shared by all services it
   * builds.
   */
  public final MibeNixConfigurationModule module;

  public final Provider<MibeNixApi> mibeNixConfigurationApiProvider;

  public final Provider<RxTieredCache<String, MibeNixConfiguration>> repositoryProvider;

  public MibeNixConfigurationServiceFactory(MibeNixConfigurationModule module, Provider<MibeNixApi> mibeNixConfigurationApiProvider, Provider<RxTieredCache<String, MibeNixConfiguration>> repositoryProvider) {
    this.module = module;
    this.mibeNixConfigurationApiProvider = mibeNixConfigurationApiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MibeNixConfigurationSource get() {
    // Both providers are asked on each call, the API first and then the cache, so whether the same
    // instances come back depends only on how those providers are scoped.
    return provideMibeNixConfigurationService(module, mibeNixConfigurationApiProvider.get(), repositoryProvider.get());
  }

  public static MibeNixConfigurationServiceFactory create(MibeNixConfigurationModule module, Provider<MibeNixApi> mibeNixConfigurationApiProvider, Provider<RxTieredCache<String, MibeNixConfiguration>> repositoryProvider) {
    return new MibeNixConfigurationServiceFactory(module, mibeNixConfigurationApiProvider, repositoryProvider);
  }

  public static MibeNixConfigurationSource provideMibeNixConfigurationService(MibeNixConfigurationModule instance, MibeNixApi mibeNixConfigurationApi, RxTieredCache<String, MibeNixConfiguration> repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, because
    // the @Provides method is not marked @Nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideMibeNixConfigurationService(mibeNixConfigurationApi, repository));
  }
}

/*
 * Supplies a GetDevFeatureUseCase built by a DevPreviewStorageModule. get() reads a
 * DevPreviewRepository from repositoryProvider and hands both to provideDataSource, which asks the
 * module's provideFeatureRepository for the result and returns it through e_2.e.
 */
package com.cydaza.rider.presentation.devpreview.injector;

import devfeatures.DevPreviewRepository;
import devfeatures.GetDevFeatureUseCase;

import nd0.c_2;
import nd0.e_2;
import nd0.f;

public final class DataSourceFactory implements c_2<GetDevFeatureUseCase> {
  public final DevPreviewStorageModule module;

  public final f<DevPreviewRepository> repositoryProvider;

  public DataSourceFactory(DevPreviewStorageModule module,
      f<DevPreviewRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetDevFeatureUseCase get() {
    // Reads the repository again on each call, so the module gets whatever repositoryProvider
    // yields at that moment.
    return provideDataSource(module, repositoryProvider.get());
  }

  public static DataSourceFactory create(DevPreviewStorageModule module,
      f<DevPreviewRepository> repositoryProvider) {
    return new DataSourceFactory(module, repositoryProvider);
  }

  public static GetDevFeatureUseCase provideDataSource(DevPreviewStorageModule instance,
      DevPreviewRepository repository) {
    return e_2.e(instance.provideFeatureRepository(repository));
  }
}

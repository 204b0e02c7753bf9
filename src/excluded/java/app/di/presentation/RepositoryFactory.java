/*
 * Produces a StorageType by taking a DataSource from its provider and passing it to the held
 * PresentationModule's provideStorageType, then through e_2.e. get() reads the provider on each
 * call, and newInstance takes a ready DataSource.
 */
package app.di.presentation;

import javax.inject.Provider;

import datasource.DataSource;

import nd0.c_2;
import nd0.e_2;

import storage.StorageType;

public final class RepositoryFactory implements c_2<StorageType> {
  public final PresentationModule factory;

  public final Provider<DataSource> dataSource;

  public RepositoryFactory(PresentationModule factory, Provider<DataSource> dataSource) {
    this.factory = factory;
    this.dataSource = dataSource;
  }

  @Override
  public StorageType get() {
    return newInstance(factory, dataSource.get());
  }

  public static RepositoryFactory create(PresentationModule factory,
      Provider<DataSource> dataSource) {
    return new RepositoryFactory(factory, dataSource);
  }

  public static StorageType newInstance(PresentationModule factory, DataSource dataSource) {
    return e_2.e(factory.provideStorageType(dataSource));
  }
}

/*
 * Builds a ZenratroConfigurationProvider by passing the ResourceProvider read from clientProvider
 * to DocumentValidationModule.createStorageReader. It has the same shape as StorageAdapterFactory,
 * with the same module and the same ResourceProvider input. Only the module method and the result
 * type differ, so both factories can be fed from one ResourceProvider source.
 */
package documentvalidation.di;

import nd0.f;

import resources.ResourceProvider;
import selfie.ZenratroConfigurationProvider;

public final class StorageReaderFactory implements nd0.c_2<ZenratroConfigurationProvider> {
  public final f<ResourceProvider> clientProvider;

  public final DocumentValidationModule storage;

  public StorageReaderFactory(DocumentValidationModule storage,
      f<ResourceProvider> clientProvider) {
    this.storage = storage;
    this.clientProvider = clientProvider;
  }

  @Override
  public ZenratroConfigurationProvider get() {
    return provideStorageReader(storage, clientProvider.get());
  }

  public static StorageReaderFactory create(DocumentValidationModule storage,
      f<ResourceProvider> clientProvider) {
    return new StorageReaderFactory(storage, clientProvider);
  }

  public static ZenratroConfigurationProvider provideStorageReader(
      DocumentValidationModule instance, ResourceProvider clientProvider) {
    return nd0.e_2.e(instance.createStorageReader(clientProvider));
  }
}

/*
 * Builds a DocumentConfigProvider by passing the ResourceProvider taken from clientProvider to
 * DocumentValidationModule.createStorageAdapter. get() reads that dependency at call time and
 * hands off to the static provideStorageAdapter. Callers that already hold a ResourceProvider can
 * call provideStorageAdapter directly, and create only wraps the constructor.
 */
package documentvalidation.di;

import app.document.DocumentConfigProvider;

import nd0.f;

import resources.ResourceProvider;

public final class StorageAdapterFactory implements nd0.c_2<DocumentConfigProvider> {
  public final f<ResourceProvider> clientProvider;

  public final DocumentValidationModule storage;

  public StorageAdapterFactory(DocumentValidationModule storage,
      f<ResourceProvider> clientProvider) {
    this.storage = storage;
    this.clientProvider = clientProvider;
  }

  @Override
  public DocumentConfigProvider get() {
    return provideStorageAdapter(storage, clientProvider.get());
  }

  public static StorageAdapterFactory create(DocumentValidationModule storage,
      f<ResourceProvider> clientProvider) {
    return new StorageAdapterFactory(storage, clientProvider);
  }

  public static DocumentConfigProvider provideStorageAdapter(DocumentValidationModule instance,
      ResourceProvider clientProvider) {
    // The module result is passed through nd0.e_2.e and that call's return value is what callers
    // receive.
    return nd0.e_2.e(instance.createStorageAdapter(clientProvider));
  }
}

/*
 * Builds a DocumentValidator from DocumentValidationModule.createStorageBridge, feeding it a
 * DocumentValidationResource and a SchedulersProvider. get() pulls both dependencies at call time
 * and hands them to the static provideStorageBridge. That method makes the module call, and it can
 * be used on its own when the arguments are already resolved.
 */
package documentvalidation.di;

import nd0.f;

import app.threading.SchedulersProvider;

import validation.DocumentValidationResource;
import validation.DocumentValidator;

public final class StorageBridgeFactory implements nd0.c_2<DocumentValidator> {
  public final f<DocumentValidationResource> sourceProvider;

  public final f<SchedulersProvider> configProvider;

  public final DocumentValidationModule storage;

  public StorageBridgeFactory(DocumentValidationModule storage,
      f<DocumentValidationResource> sourceProvider,
      f<SchedulersProvider> configProvider) {
    this.storage = storage;
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
  }

  @Override
  public DocumentValidator get() {
    return provideStorageBridge(storage, sourceProvider.get(), configProvider.get());
  }

  public static StorageBridgeFactory create(DocumentValidationModule storage,
      f<DocumentValidationResource> sourceProvider,
      f<SchedulersProvider> configProvider) {
    return new StorageBridgeFactory(storage, sourceProvider, configProvider);
  }

  public static DocumentValidator provideStorageBridge(DocumentValidationModule instance,
      DocumentValidationResource sourceProvider, SchedulersProvider configProvider) {
    // The resource comes first and the schedulers second here, the reverse of the order
    // createStorageGateway takes them in.
    return nd0.e_2.e(instance.createStorageBridge(sourceProvider, configProvider));
  }
}

/*
 * Builds a DocumentValidatorFlow through DocumentValidationModule.createStorageGateway from a
 * SchedulersProvider and a DocumentValidationResource. get() resolves both at call time and
 * delegates to the static provideStorageGateway. create only wraps the constructor, so one factory
 * instance can serve many get() calls, each making its own module call.
 */
package documentvalidation.di;

import nd0.f;

import app.threading.SchedulersProvider;

import validation.DocumentValidationResource;
import validation.DocumentValidatorFlow;

public final class StorageGatewayFactory implements nd0.c_2<DocumentValidatorFlow> {
  public final f<SchedulersProvider> configProvider;

  public final f<DocumentValidationResource> sourceProvider;

  public final DocumentValidationModule storage;

  public StorageGatewayFactory(DocumentValidationModule storage,
      f<SchedulersProvider> configProvider,
      f<DocumentValidationResource> sourceProvider) {
    this.storage = storage;
    this.configProvider = configProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public DocumentValidatorFlow get() {
    return provideStorageGateway(storage, configProvider.get(), sourceProvider.get());
  }

  public static StorageGatewayFactory create(DocumentValidationModule storage,
      f<SchedulersProvider> configProvider,
      f<DocumentValidationResource> sourceProvider) {
    return new StorageGatewayFactory(storage, configProvider, sourceProvider);
  }

  public static DocumentValidatorFlow provideStorageGateway(DocumentValidationModule instance,
      SchedulersProvider configProvider, DocumentValidationResource sourceProvider) {
    // Schedulers come before the resource in this call, unlike createStorageBridge; the two
    // parameter types differ, so swapping them would not compile.
    return nd0.e_2.e(instance.createStorageGateway(configProvider, sourceProvider));
  }
}

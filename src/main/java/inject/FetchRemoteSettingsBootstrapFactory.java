/*
 * This Dagger factory builds the startup task that fetches the user's remote settings. It calls
 * the module's provider method with a use case drawn from its Provider.
 */
package inject;

import app.startup2.FetchRemoteSettingsTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import remotesettings.FetchUserRemoteSettingsUseCase;

/**
 * Supplies FetchRemoteSettingsTask from StartupModule.provideFetchRemoteSettingsBootstrap. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class FetchRemoteSettingsBootstrapFactory implements Factory<FetchRemoteSettingsTask> {
  public final StartupModule module;

  public final Provider<FetchUserRemoteSettingsUseCase> fetchUserRemoteSettingsUseCaseProvider;

  public FetchRemoteSettingsBootstrapFactory(StartupModule module, Provider<FetchUserRemoteSettingsUseCase> fetchUserRemoteSettingsUseCaseProvider) {
    this.module = module;
    this.fetchUserRemoteSettingsUseCaseProvider = fetchUserRemoteSettingsUseCaseProvider;
  }

  @Override
  public FetchRemoteSettingsTask get() {
    // The use case provider is asked on each get(), so whether tasks share one use case depends on
    // that provider's scope.
    return provideFetchRemoteSettingsBootstrap(module, fetchUserRemoteSettingsUseCaseProvider.get());
  }

  /**
   * create only wraps the constructor.
   */
  public static FetchRemoteSettingsBootstrapFactory create(StartupModule module, Provider<FetchUserRemoteSettingsUseCase> fetchUserRemoteSettingsUseCaseProvider) {
    return new FetchRemoteSettingsBootstrapFactory(module, fetchUserRemoteSettingsUseCaseProvider);
  }

  /**
   * This static form makes the same call without a factory instance. checkNotNullFromProvides
   * throws if the module returns null.
   */
  public static FetchRemoteSettingsTask provideFetchRemoteSettingsBootstrap(StartupModule instance, FetchUserRemoteSettingsUseCase fetchUserRemoteSettingsUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideFetchRemoteSettingsBootstrap(fetchUserRemoteSettingsUseCase));
  }
}

/*
 * Supplies a SetupTosCountdownUseCase that DomainModule builds from one SchedulersProvider. get()
 * resolves that input from settingsSource and hands it, with the module, to the static
 * provideInstance, which a caller already holding a SchedulersProvider can call directly.
 */
package app.journey.di;

import app.threading.SchedulersProvider;

import nd0.c_2;
import nd0.e_2;
import nd0.f;

import estimation.SetupTosCountdownUseCase;

public final class ModuleCredentialsFactory implements c_2<SetupTosCountdownUseCase> {
  public final DomainModule module;

  public final f<SchedulersProvider> settingsSource;

  public ModuleCredentialsFactory(DomainModule module,
      f<SchedulersProvider> settingsSource) {
    this.module = module;
    this.settingsSource = settingsSource;
  }

  public static ModuleCredentialsFactory create(DomainModule module,
      f<SchedulersProvider> settingsSource) {
    return new ModuleCredentialsFactory(module, settingsSource);
  }

  public static SetupTosCountdownUseCase provideInstance(DomainModule module,
                                                         SchedulersProvider settingsSource) {
    return e_2.e(module.provideSetupTosCountdownUseCase(settingsSource));
  }

  @Override
  public SetupTosCountdownUseCase get() {
    // Resolves the input again on every call and keeps nothing, so each call reaches
    // provideSetupTosCountdownUseCase again.
    return provideInstance(module, settingsSource.get());
  }
}

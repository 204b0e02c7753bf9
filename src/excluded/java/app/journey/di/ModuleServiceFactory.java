package app.journey.di;

import backnavigation.BackActionCoordinator;

import nd0.c_2;
import nd0.e_2;

/**
 * Builds the BackActionCoordinator through NordaVanModule. It takes no other input, so
 * get() needs only the module.
 */
public final class ModuleServiceFactory implements c_2<BackActionCoordinator> {
  public final NordaVanModule module;

  public ModuleServiceFactory(NordaVanModule module) {
    this.module = module;
  }

  public static ModuleServiceFactory create(NordaVanModule module) {
    return new ModuleServiceFactory(module);
  }

  public static BackActionCoordinator provideInstance(NordaVanModule module) {
    return e_2.e(module.provideBackActionCoordinator());
  }

  /**
   * Each call asks the module again; this class keeps no instance between calls.
   */
  @Override
  public BackActionCoordinator get() {
    return provideInstance(module);
  }
}

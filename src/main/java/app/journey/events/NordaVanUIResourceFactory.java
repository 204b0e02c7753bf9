/*
 * Lets injection take the NordaVanUIResource straight from the module, with no other inputs: get()
 * hands off to the static helper, which checks the module's result.
 */
package app.journey.events;

import com.cydaza.rider.domain.nordaVan.NordaVanUIResource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies NordaVanUIResource from NordaVanUIModule.provideNordaVanUIResource. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class NordaVanUIResourceFactory implements Factory<NordaVanUIResource> {
  public final NordaVanUIModule module;

  public NordaVanUIResourceFactory(NordaVanUIModule module) {
    this.module = module;
  }

  @Override
  public NordaVanUIResource get() {
    return provideNordaVanUIResource(module);
  }

  public static NordaVanUIResourceFactory create(NordaVanUIModule module) {
    return new NordaVanUIResourceFactory(module);
  }

  /**
   * A null from provideNordaVanUIResource throws NullPointerException, so a consumer never
   * receives null.
   */
  public static NordaVanUIResource provideNordaVanUIResource(NordaVanUIModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNordaVanUIResource());
  }
}

/*
 * Supplies the HermesClient by reading a Context and an Environment2 from Dagger providers and
 * passing them to HermesClientModule.provideHermesClient. The static provide() wraps the result in
 * Preconditions.checkNotNullFromProvides, so a null from the module raises a NullPointerException
 * here rather than later in callers.
 */
package app.di.network;

import android.content.Context;

import hermes.chat2.HermesClient;

import environment.Environment2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContextModuleFactory implements Factory<HermesClient> {
  public final HermesClientModule module;

  /**
   * Dependencies are held as dagger.internal.Provider rather than javax Provider; only get() on them is used here.
   */
  public final Provider<Context> context;

  /**
   * The settings field holds the Environment2, which the module receives as its second argument.
   */
  public final Provider<Environment2> settings;

  public ContextModuleFactory(HermesClientModule module,
      Provider<Context> context, Provider<Environment2> settings) {
    this.module = module;
    this.context = context;
    this.settings = settings;
  }

  @Override
  public HermesClient get() {
    return provide(module, context.get(), settings.get());
  }

  public static ContextModuleFactory create(HermesClientModule module,
      Provider<Context> context, Provider<Environment2> settings) {
    return new ContextModuleFactory(module, context, settings);
  }

  public static HermesClient provide(HermesClientModule module, Context context,
      Environment2 settings) {
    return Preconditions.checkNotNullFromProvides(module.provideHermesClient(context, settings));
  }
}

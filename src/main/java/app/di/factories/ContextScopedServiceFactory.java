/*
 * Builds a CacheDatabase, the type that the SQL-backed repository factories take. It calls
 * AppModule.provideSessionManager with a Context that get() resolves from its Provider on each
 * call.
 */
package app.di.factories;

import android.content.Context;
import cache.CacheDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContextScopedServiceFactory implements Factory<CacheDatabase> {
  public final AppModule networkModule;

  public final Provider<Context> contextProvider;

  public ContextScopedServiceFactory(
      AppModule networkModule, Provider<Context> contextProvider) {
    this.networkModule = networkModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheDatabase get() {
    return provide(networkModule, contextProvider.get());
  }

  public static ContextScopedServiceFactory create(
      AppModule networkModule, Provider<Context> contextProvider) {
    return new ContextScopedServiceFactory(networkModule, contextProvider);
  }

  public static CacheDatabase provide(AppModule instance, Context context) {
    // Each call runs the module method again with the current Context; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionManager(context));
  }
}

/*
 * Dagger factory for the DataSerializer that maps String keys to OAuthAuthorizationForUser values.
 * Its only dependency is the module, so get() goes straight to the static provide.
 */
package app.di.factories;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.authorization.OAuthAuthorizationForUser;
import com.cydaza.rider.injector.application.AppAuthorizationRepositoryModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppAuthorizationRepositoryFactory
    implements Factory<DataSerializer<String, OAuthAuthorizationForUser>> {
  public final AppAuthorizationRepositoryModule module;

  public AppAuthorizationRepositoryFactory(AppAuthorizationRepositoryModule module) {
    this.module = module;
  }

  @Override
  public DataSerializer<String, OAuthAuthorizationForUser> get() {
    return provide(module);
  }

  public static AppAuthorizationRepositoryFactory create(AppAuthorizationRepositoryModule module) {
    return new AppAuthorizationRepositoryFactory(module);
  }

  public static DataSerializer<String, OAuthAuthorizationForUser> provide(
      AppAuthorizationRepositoryModule instance) {
    // Each call asks the module for the serializer again; whether that gives a new object depends
    // on providesAppUserDataSerializer. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesAppUserDataSerializer());
  }
}

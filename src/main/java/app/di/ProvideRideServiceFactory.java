/*
 * Exposes only a static method. It passes a UserBlacklistRepository and a SchedulersProvider to
 * the module's provideUserBlacklistInformation and returns the UserFetcher, rejecting null.
 */
package app.di;

import app.threading.SchedulersProvider;
import app.user.UserFetcher;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import user.UserBlacklistRepository;

/**
 * The class is abstract and defines no get or create, so callers go through the static method.
 */
public abstract class ProvideRideServiceFactory implements Factory<UserFetcher> {
  public static UserFetcher provideRideService(UserBlacklistModule module,
      UserBlacklistRepository userBlacklistApi, SchedulersProvider schedulersProvider) {
    return Preconditions.checkNotNull(module.provideUserBlacklistInformation(userBlacklistApi, schedulersProvider));
  }
}

package app.di;

import app.threading.SchedulersProvider;
import app.user.UserFetcher;
import inject.Factories;
import inject.Factory;
import user.UserBlacklistRepository;

public final class ProvideRideServiceFactory implements Factory<UserFetcher> {
  /**
   * Combines the blacklist repository with a SchedulersProvider, in the order
   * provideUserBlacklistInformation receives them.
   */
  public static UserFetcher provideRideService(UserBlacklistModule module,
      UserBlacklistRepository userBlacklistApi, SchedulersProvider schedulersProvider) {
    return Factories.checkNotNull(module.provideUserBlacklistInformation(userBlacklistApi, schedulersProvider));
  }
}

package remotesettings.di;

import cache.CacheDatabase;
import cache.SqlCacheRepository;
import clock.Clock;
import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.remotesettings.LocalRemoteSetting;
import com.cydaza.rider.remotesettings.RemoteSettingsModule;

public final class LocalRemoteSettingsRepositoryFactory implements dagger.internal.Factory<SqlCacheRepository<String, LocalRemoteSetting>> {
  public final RemoteSettingsModule module;

  /**
   * Supplies the Clock. The field names here do not follow their types: clock yields the
   * CacheDatabase and repository yields the DataSerializer.
   */
  public final dagger.internal.Provider<Clock> settingsSource;

  public final dagger.internal.Provider<CacheDatabase> clock;

  public final dagger.internal.Provider<DataSerializer<String, LocalRemoteSetting>> repository;

  public LocalRemoteSettingsRepositoryFactory(RemoteSettingsModule module,
      dagger.internal.Provider<Clock> settingsSource, dagger.internal.Provider<CacheDatabase> clock,
      dagger.internal.Provider<DataSerializer<String, LocalRemoteSetting>> repository) {
    this.module = module;
    this.settingsSource = settingsSource;
    this.clock = clock;
    this.repository = repository;
  }

  @Override
  public SqlCacheRepository<String, LocalRemoteSetting> get() {
    // Each call reads all three providers again and asks the module again; no result is kept here.
    return provideLocalRemoteSettings(module, settingsSource.get(), clock.get(), repository.get());
  }

  public static LocalRemoteSettingsRepositoryFactory create(RemoteSettingsModule module,
      dagger.internal.Provider<Clock> settingsSource, dagger.internal.Provider<CacheDatabase> clock,
      dagger.internal.Provider<DataSerializer<String, LocalRemoteSetting>> repository) {
    return new LocalRemoteSettingsRepositoryFactory(module, settingsSource, clock, repository);
  }

  /**
   * The arguments are a clock, then the database, then the serializer, and they go to
   * provideDatabaseDatasource in that same order.
   */
  public static SqlCacheRepository<String, LocalRemoteSetting> provideLocalRemoteSettings(
      RemoteSettingsModule instance, Clock settingsSource, CacheDatabase clock,
      DataSerializer<String, LocalRemoteSetting> repository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDatabaseDatasource(settingsSource, clock, repository));
  }
}

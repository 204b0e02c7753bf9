/*
 * Supplies a SqlCacheRepository of LocalRemoteSetting values keyed by String.
 * RemoteSettingsModule.provideDatabaseDatasource builds it from a Clock, a CacheDatabase and a
 * DataSerializer. The serializer has the type RepositoryProviderFactory produces. The repository
 * is the database input RemoteSettingsCacheFactory takes, which places this factory between those
 * two.
 */
package remotesettings.di;

import cache.CacheDatabase;
import cache.SqlCacheRepository;
import clock.Clock;
import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.remotesettings.LocalRemoteSetting;
import com.cydaza.rider.remotesettings.RemoteSettingsModule;

public final class LocalRemoteSettingsRepositoryFactory implements dagger.internal.Factory<SqlCacheRepository<String, LocalRemoteSetting>> {
  public final RemoteSettingsModule module;

  public final dagger.internal.Provider<Clock> clock;

  public final dagger.internal.Provider<CacheDatabase> cacheDatabase;

  public final dagger.internal.Provider<DataSerializer<String, LocalRemoteSetting>> dataSerializer;

  public LocalRemoteSettingsRepositoryFactory(RemoteSettingsModule module,
      dagger.internal.Provider<Clock> clock, dagger.internal.Provider<CacheDatabase> cacheDatabase,
      dagger.internal.Provider<DataSerializer<String, LocalRemoteSetting>> dataSerializer) {
    this.module = module;
    this.clock = clock;
    this.cacheDatabase = cacheDatabase;
    this.dataSerializer = dataSerializer;
  }

  @Override
  public SqlCacheRepository<String, LocalRemoteSetting> get() {
    // The three providers are read in declaration order on each call. If one of them throws, the
    // build stops before the module method runs.
    return provideLocalRemoteSettings(module, clock.get(), cacheDatabase.get(), dataSerializer.get());
  }

  public static LocalRemoteSettingsRepositoryFactory create(RemoteSettingsModule module,
      dagger.internal.Provider<Clock> clock, dagger.internal.Provider<CacheDatabase> cacheDatabase,
      dagger.internal.Provider<DataSerializer<String, LocalRemoteSetting>> dataSerializer) {
    return new LocalRemoteSettingsRepositoryFactory(module, clock, cacheDatabase, dataSerializer);
  }

  public static SqlCacheRepository<String, LocalRemoteSetting> provideLocalRemoteSettings(
      RemoteSettingsModule instance, Clock clock, CacheDatabase cacheDatabase,
      DataSerializer<String, LocalRemoteSetting> dataSerializer) {
    // The module method's name differs from this method's; the null check makes a null repository
    // fail here with a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDatabaseDatasource(clock, cacheDatabase, dataSerializer));
  }
}

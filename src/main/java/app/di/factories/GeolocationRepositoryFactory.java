/*
 * Supplies a database-backed cache of GeolocationWhitelistedEvent values keyed by String.
 * GeolocationModule.provideDatabaseCacheDataSource builds it from three inputs: a
 * CacheDatabaseHelper, a DataSerializer typed on String keys and those events, and a Clock. The
 * factory keeps one provider per input, resolves all three on every get() and forwards them to the
 * module in that order. Adding an input therefore means updating the fields, the constructor,
 * create, the static method and get() together.
 */
package app.di.factories;

import cache.CacheDatabaseHelper;
import cache.SqlCacheRepository;
import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.geolocation.GeolocationWhitelistedEvent;
import com.cydaza.rider.injector.application.GeolocationModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import clock.Clock;

public final class GeolocationRepositoryFactory implements Factory<SqlCacheRepository<String, GeolocationWhitelistedEvent>> {
    public final Provider<DataSerializer<String, GeolocationWhitelistedEvent>> cacheDataSerializer;
    public final Provider<CacheDatabaseHelper> cacheDatabaseHelper;
    public final GeolocationModule module;
    public final Provider<Clock> provider;

    public GeolocationRepositoryFactory(GeolocationModule module, Provider<CacheDatabaseHelper> cacheDatabaseHelper, Provider<DataSerializer<String, GeolocationWhitelistedEvent>> cacheDataSerializer, Provider<Clock> provider) {
        this.module = module;
        this.cacheDatabaseHelper = cacheDatabaseHelper;
        this.cacheDataSerializer = cacheDataSerializer;
        this.provider = provider;
    }

    public static GeolocationRepositoryFactory create(GeolocationModule module, Provider<CacheDatabaseHelper> cacheDatabaseHelper, Provider<DataSerializer<String, GeolocationWhitelistedEvent>> cacheDataSerializer, Provider<Clock> provider) {
        return new GeolocationRepositoryFactory(module, cacheDatabaseHelper, cacheDataSerializer, provider);
    }

    /**
     * Throws NullPointerException if the module returns null. The helper, serializer and clock are
     * passed through without checks.
     */
    public static SqlCacheRepository<String, GeolocationWhitelistedEvent> provideGeolocationRepository(GeolocationModule module, CacheDatabaseHelper cacheDatabaseHelper, DataSerializer<String, GeolocationWhitelistedEvent> cacheDataSerializer, Clock provider) {
        return Preconditions.checkNotNullFromProvides(module.provideDatabaseCacheDataSource(cacheDatabaseHelper, cacheDataSerializer, provider));
    }

    @Override
    public SqlCacheRepository<String, GeolocationWhitelistedEvent> get() {
        // Resolution order is helper, serializer, then clock, left to right.
        return provideGeolocationRepository(this.module, this.cacheDatabaseHelper.get(), this.cacheDataSerializer.get(), this.provider.get());
    }
}

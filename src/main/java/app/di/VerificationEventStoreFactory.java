/*
 * Builds a SqlCacheRepository of verification request parameters by handing three inputs to
 * ProfileVerificationEventModule.provideDatabaseCacheDataSource. The serializer input has the type
 * VerificationRequestRepositoryFactory supplies, while the database helper and clock come from
 * their own providers. Each get() resolves all three in order and calls the module once, keeping
 * no instance.
 */
package app.di;

import cache.CacheDatabaseHelper;
import cache.SqlCacheRepository;
import clock.Clock;
import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.lannevik.event.VerificationRequestParams;
import com.cydaza.rider.injector.perUser.ProfileVerificationEventModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Assembles a String-keyed SqlCacheRepository of VerificationRequestParams from a database helper,
 * a serializer over the same key and value types, and a clock.
 */
public final class VerificationEventStoreFactory implements Factory<SqlCacheRepository<String, VerificationRequestParams>> {
    public final ProfileVerificationEventModule module;
    /**
     * Yields the CacheDatabaseHelper, the first argument to the module.
     */
    public final Provider<CacheDatabaseHelper> cacheDatabaseHelperProvider;
    /**
     * Its String and VerificationRequestParams parameters mirror those of the returned repository;
     * changing one side alone breaks the call in get().
     */
    public final Provider<DataSerializer<String, VerificationRequestParams>> dataSerializerProvider;
    /**
     * Yields the Clock passed last to the module.
     */
    public final Provider<Clock> clockProvider;

    public VerificationEventStoreFactory(ProfileVerificationEventModule module,
                                         Provider<CacheDatabaseHelper> cacheDatabaseHelperProvider,
                                         Provider<DataSerializer<String, VerificationRequestParams>> dataSerializerProvider,
                                         Provider<Clock> clockProvider) {
        this.module = module;
        this.cacheDatabaseHelperProvider = cacheDatabaseHelperProvider;
        this.dataSerializerProvider = dataSerializerProvider;
        this.clockProvider = clockProvider;
    }

    public static VerificationEventStoreFactory create(ProfileVerificationEventModule module,
                                                       Provider<CacheDatabaseHelper> cacheDatabaseHelperProvider,
                                                       Provider<DataSerializer<String, VerificationRequestParams>> dataSerializerProvider,
                                                       Provider<Clock> clockProvider) {
        return new VerificationEventStoreFactory(module,
                cacheDatabaseHelperProvider,
                dataSerializerProvider,
                clockProvider);
    }

    @Override
    public SqlCacheRepository<String, VerificationRequestParams> get() {
        // Lookups run in the order helper, serializer, clock. That makes three provider calls and
        // one module call per get(), and a throw in any lookup skips the ones after it.
        return provideVerificationEventStore(module, cacheDatabaseHelperProvider.get(), dataSerializerProvider.get(), clockProvider.get());
    }

    /**
     * This static form is for callers that already hold the three inputs. The argument order must
     * stay helper, serializer, clock to match the module method.
     */
    public static SqlCacheRepository<String, VerificationRequestParams> provideVerificationEventStore(ProfileVerificationEventModule module,
                                                                                                      CacheDatabaseHelper cacheDatabaseHelper,
                                                                                                      DataSerializer<String, VerificationRequestParams> dataSerializer,
                                                                                                      Clock clock) {
        // A null from the module is reported as a NullPointerException, so the repository returned
        // is never null.
        return Preconditions.checkNotNullFromProvides(module.provideDatabaseCacheDataSource(cacheDatabaseHelper, dataSerializer, clock));
    }
}

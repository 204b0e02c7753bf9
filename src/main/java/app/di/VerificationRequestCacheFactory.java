/*
 * Creates the String-keyed in-memory cache of VerificationRequestParams from a Clock through
 * ProfileVerificationEventModule.provideInMemoryCacheDataSource. No other factory here takes this
 * output type; VerificationResultFactory takes a tiered cache instead.
 */
package app.di;

import clock.Clock;
import com.cydaza.rider.domain.lannevik.event.VerificationRequestParams;
import com.cydaza.rider.injector.perUser.ProfileVerificationEventModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import memorycache.InMemoryCacheDataSource;

public final class VerificationRequestCacheFactory implements Factory<InMemoryCacheDataSource<String, VerificationRequestParams>> {
    public final ProfileVerificationEventModule module;
    public final Provider<Clock> clockProvider;

    public VerificationRequestCacheFactory(ProfileVerificationEventModule module, Provider<Clock> clockProvider) {
        this.module = module;
        this.clockProvider = clockProvider;
    }

    public static VerificationRequestCacheFactory create(ProfileVerificationEventModule module,
                                                         Provider<Clock> clockProvider) {
        return new VerificationRequestCacheFactory(module, clockProvider);
    }

    @Override
    public InMemoryCacheDataSource<String, VerificationRequestParams> get() {
        // The Clock is resolved on every call and handed straight to the module; this class does
        // not keep the cache it returns.
        return provideVerificationRequestCache(module, clockProvider.get());
    }

    public static InMemoryCacheDataSource<String, VerificationRequestParams> provideVerificationRequestCache(ProfileVerificationEventModule module, Clock clock) {
        // A null from the module becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideInMemoryCacheDataSource(clock));
    }
}

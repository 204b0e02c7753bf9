/*
 * Supplies a VerificationResult by handing a String-keyed RxTieredCache of
 * VerificationRequestParams to
 * ProfileVerificationEventModule.provideVerificationRequestParamsResource. The factory holds no
 * instance of its own, so each get() pulls the cache from its provider again and calls the module
 * anew.
 */
package app.di;

import cache.RxTieredCache;
import com.cydaza.rider.domain.lannevik.event.VerificationRequestParams;
import com.cydaza.rider.injector.perUser.ProfileVerificationEventModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import verification.VerificationResult;

public final class VerificationResultFactory implements Factory<VerificationResult> {
    public final ProfileVerificationEventModule module;
    public final Provider<RxTieredCache<String, VerificationRequestParams>> eventStoreProvider;

    public VerificationResultFactory(ProfileVerificationEventModule module,
                                     Provider<RxTieredCache<String, VerificationRequestParams>> eventStoreProvider) {
        this.module = module;
        this.eventStoreProvider = eventStoreProvider;
    }

    public static VerificationResultFactory create(ProfileVerificationEventModule module,
                                                   Provider<RxTieredCache<String, VerificationRequestParams>> eventStoreProvider) {
        return new VerificationResultFactory(module,
                eventStoreProvider);
    }

    @Override
    public VerificationResult get() {
        // The cache is resolved from its provider before the module call. A throw from that
        // provider surfaces here, and the module is never reached.
        return provideVerificationResult(module, eventStoreProvider.get());
    }

    public static VerificationResult provideVerificationResult(ProfileVerificationEventModule module, RxTieredCache<String, VerificationRequestParams> eventStore) {
        // checkNotNullFromProvides throws NullPointerException when the module method returns
        // null, so callers never receive null from here.
        return Preconditions.checkNotNullFromProvides(module.provideVerificationRequestParamsResource(eventStore));
    }
}

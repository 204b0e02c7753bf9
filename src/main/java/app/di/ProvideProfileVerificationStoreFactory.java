/*
 * Supplies a ProfileVerificationEventResource from the ProfileVerificationEventApi that
 * ProvideProfileVerificationApiFactory produces. get fetches the API, and the static
 * provideProfileVerificationStore hands it to the module's
 * provideProfileVerificationEventResource.
 */
package app.di;

import verification.ProfileVerificationEventApi;
import verification.ProfileVerificationEventResource;
import com.cydaza.rider.injector.perUser.ProfileVerificationEventModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProvideProfileVerificationStoreFactory implements Factory<ProfileVerificationEventResource> {
    public final ProfileVerificationEventModule module;
    /**
     * Supplies the ProfileVerificationEventApi, resolved again on every get call.
     */
    public final Provider<ProfileVerificationEventApi> eventsProvider;

    public ProvideProfileVerificationStoreFactory(ProfileVerificationEventModule module, Provider<ProfileVerificationEventApi> eventsProvider) {
        this.module = module;
        this.eventsProvider = eventsProvider;
    }

    public static ProvideProfileVerificationStoreFactory create(ProfileVerificationEventModule module, Provider<ProfileVerificationEventApi> eventsProvider) {
        return new ProvideProfileVerificationStoreFactory(module, eventsProvider);
    }

    public static ProfileVerificationEventResource provideProfileVerificationStore(ProfileVerificationEventModule module, ProfileVerificationEventApi events) {
        // A null from the module throws a NullPointerException instead of being returned.
        return Preconditions.checkNotNull(module.provideProfileVerificationEventResource(events));
    }

    @Override public ProfileVerificationEventResource get() {
        return provideProfileVerificationStore(module, eventsProvider.get());
    }
}

/*
 * Supplies a ProfileVerificationEventApi by wrapping a ProfileVerificationEventApiDefinition, the
 * type ProvideProfileVerificationApiServiceFactory produces. get reads the definition and passes
 * it to the static provideProfileVerificationEvents, which calls the module's
 * provideProfileVerificationEventApi.
 */
package app.di;

import verification.ProfileVerificationEventApi;
import com.cydaza.rider.data.lannevik.event.ProfileVerificationEventApiDefinition;
import com.cydaza.rider.injector.perUser.ProfileVerificationEventModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProvideProfileVerificationApiFactory implements Factory<ProfileVerificationEventApi> {
    public final ProfileVerificationEventModule module;
    /**
     * Asked for the definition on every get call.
     */
    public final Provider<ProfileVerificationEventApiDefinition> definitionProvider;

    public ProvideProfileVerificationApiFactory(ProfileVerificationEventModule module, Provider<ProfileVerificationEventApiDefinition> definitionProvider) {
        this.module = module;
        this.definitionProvider = definitionProvider;
    }

    public static ProvideProfileVerificationApiFactory create(ProfileVerificationEventModule module, Provider<ProfileVerificationEventApiDefinition> definitionProvider) {
        return new ProvideProfileVerificationApiFactory(module, definitionProvider);
    }

    public static ProfileVerificationEventApi provideProfileVerificationEvents(ProfileVerificationEventModule module, ProfileVerificationEventApiDefinition definition) {
        // ProvideProfileVerificationStoreFactory takes this same ProfileVerificationEventApi type.
        // A null from the module throws a NullPointerException.
        return Preconditions.checkNotNull(module.provideProfileVerificationEventApi(definition));
    }

    @Override public ProfileVerificationEventApi get() {
        return provideProfileVerificationEvents(module, definitionProvider.get());
    }
}

/*
 * Builds the ProfileVerificationEventApiDefinition from an ApiClient and an Environment2;
 * ProvideProfileVerificationApiFactory then wraps that definition into the event API. get resolves
 * the ApiClient before the Environment2, since Java evaluates arguments left to right. The static
 * method passes both to the module's provideProfileVerificationEventApiDefinition.
 */
package app.di;

import com.cydaza.rider.data.lannevik.event.ProfileVerificationEventApiDefinition;
import com.cydaza.rider.injector.perUser.ProfileVerificationEventModule;
import environment.Environment2;
import network.api.ApiClient;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProvideProfileVerificationApiServiceFactory implements Factory<ProfileVerificationEventApiDefinition> {
    public final ProfileVerificationEventModule module;
    /**
     * Supplies the ApiClient, the module method's first argument.
     */
    public final Provider<ApiClient> apiClientProvider;
    /**
     * Supplies the Environment2, which is passed second.
     */
    public final Provider<Environment2> environmentProvider;

    public ProvideProfileVerificationApiServiceFactory(ProfileVerificationEventModule module,
            Provider<ApiClient> apiClientProvider,
            Provider<Environment2> environmentProvider) {
        this.module = module;
        this.apiClientProvider = apiClientProvider;
        this.environmentProvider = environmentProvider;
    }

    /**
     * create and the constructor only store the providers, so nothing is resolved until get.
     */
    public static ProvideProfileVerificationApiServiceFactory create(
            ProfileVerificationEventModule module,
            Provider<ApiClient> apiClientProvider,
            Provider<Environment2> environmentProvider) {
        return new ProvideProfileVerificationApiServiceFactory(module, apiClientProvider, environmentProvider);
    }

    /**
     * The ApiClient
     * goes first here, as the module method receives it, unlike ProvideMibeNixApiFactory.
     */
    public static ProfileVerificationEventApiDefinition provideProfileVerificationApi(
            ProfileVerificationEventModule module,
            ApiClient apiClient,
            Environment2 environment) {
        // A null from the module throws a NullPointerException instead of being returned.
        return Preconditions.checkNotNull(module.provideProfileVerificationEventApiDefinition(apiClient, environment));
    }

    @Override public ProfileVerificationEventApiDefinition get() {
        return provideProfileVerificationApi(module, apiClientProvider.get(), environmentProvider.get());
    }
}

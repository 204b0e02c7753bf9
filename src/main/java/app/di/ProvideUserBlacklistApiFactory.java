/*
 * Builds a UserBlacklistInformationApiDefinition from an Environment2 and an ApiClient. get
 * resolves both providers, Environment2 first, and the static provideUserBlacklistApi passes them
 * to the module's provideUserBlacklistApiDefinition.
 */
package app.di;

import com.cydaza.rider.data.user.UserBlacklistInformationApiDefinition;
import environment.Environment2;
import network.api.ApiClient;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProvideUserBlacklistApiFactory implements Factory<UserBlacklistInformationApiDefinition> {
    public final UserBlacklistInformationModule module;
    /**
     * Supplies the Environment2, the module method's first argument.
     */
    public final Provider<Environment2> environmentProvider;
    /**
     * Supplies the ApiClient, which is passed second.
     */
    public final Provider<ApiClient> apiClientProvider;

    public ProvideUserBlacklistApiFactory(UserBlacklistInformationModule module,
            Provider<Environment2> environmentProvider,
            Provider<ApiClient> apiClientProvider) {
        this.module = module;
        this.environmentProvider = environmentProvider;
        this.apiClientProvider = apiClientProvider;
    }

    /**
     * create only stores the module and providers, so nothing is resolved until get.
     */
    public static ProvideUserBlacklistApiFactory create(UserBlacklistInformationModule module,
            Provider<Environment2> environmentProvider,
            Provider<ApiClient> apiClientProvider) {
        return new ProvideUserBlacklistApiFactory(module, environmentProvider, apiClientProvider);
    }

    /**
     * The argument order is the same as ProvideMibeNixApiFactory and the reverse of
     * ProvideProfileVerificationApiServiceFactory. Match the module method when editing.
     */
    public static UserBlacklistInformationApiDefinition provideUserBlacklistApi(
            UserBlacklistInformationModule module, Environment2 environment, ApiClient apiClient) {
        // A null from the module throws a NullPointerException instead of being returned.
        return Preconditions.checkNotNull(module.provideUserBlacklistApiDefinition(environment, apiClient));
    }

    /**
     * Each call asks both providers again, in field order.
     */
    @Override public UserBlacklistInformationApiDefinition get() {
        return provideUserBlacklistApi(module, environmentProvider.get(), apiClientProvider.get());
    }
}

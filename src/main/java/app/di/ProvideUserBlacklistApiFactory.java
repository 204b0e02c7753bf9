package app.di;

import com.cydaza.rider.data.user.UserBlacklistInformationApiDefinition;
import environment.Environment2;
import network.api.ApiClient;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies the UserBlacklistInformationApiDefinition from an Environment2 and an ApiClient, in
 * that order.
 */
public final class ProvideUserBlacklistApiFactory implements Factory<UserBlacklistInformationApiDefinition> {
    public final UserBlacklistInformationModule module;
    public final Provider<Environment2> retrofitProvider;
    public final Provider<ApiClient> tokenProvider;

    public ProvideUserBlacklistApiFactory(UserBlacklistInformationModule module,
            Provider<Environment2> retrofitProvider,
            Provider<ApiClient> tokenProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.tokenProvider = tokenProvider;
    }

    public static ProvideUserBlacklistApiFactory create(UserBlacklistInformationModule module,
            Provider<Environment2> retrofitProvider,
            Provider<ApiClient> tokenProvider) {
        return new ProvideUserBlacklistApiFactory(module, retrofitProvider, tokenProvider);
    }

    /**
     * The argument order is the same as ProvideMibeNixApiFactory and the reverse of
     * ProvideProfileVerificationApiServiceFactory. Match the module method when editing.
     */
    public static UserBlacklistInformationApiDefinition provideUserBlacklistApi(
            UserBlacklistInformationModule module, Environment2 retrofit, ApiClient token) {
        return Preconditions.checkNotNull(module.provideUserBlacklistApiDefinition(retrofit, token));
    }

    /**
     * Both providers are resolved on each call, Environment2 first.
     */
    @Override public UserBlacklistInformationApiDefinition get() {
        return provideUserBlacklistApi(module, retrofitProvider.get(), tokenProvider.get());
    }
}

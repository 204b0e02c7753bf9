package app.di;

import com.cydaza.rider.data.user.UserApiDefinition;
import environment.Environment2;
import apiclient.ApiClientBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies the UserApiDefinition from an Environment2 and an ApiClientBuilder.
 * ProvideUserRepositoryFactory takes this definition as one of its three inputs.
 */
public final class ProvideUserApiFactory implements Factory<UserApiDefinition> {
    public final UserApiModule module;
    public final Provider<Environment2> retrofitProvider;
    public final Provider<ApiClientBuilder> tokenProvider;

    public ProvideUserApiFactory(UserApiModule module,
            Provider<Environment2> retrofitProvider,
            Provider<ApiClientBuilder> tokenProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.tokenProvider = tokenProvider;
    }

    public static ProvideUserApiFactory create(UserApiModule module,
            Provider<Environment2> retrofitProvider,
            Provider<ApiClientBuilder> tokenProvider) {
        return new ProvideUserApiFactory(module, retrofitProvider, tokenProvider);
    }

    public static UserApiDefinition provideUserApi(UserApiModule module, Environment2 retrofit,
            ApiClientBuilder token) {
        return Preconditions.checkNotNull(module.provideUserApi(retrofit, token));
    }

    /**
     * Environment2 is fetched before ApiClientBuilder. Both providers are asked on every call,
     * because the constructor only stores them.
     */
    @Override public UserApiDefinition get() {
        return provideUserApi(module, retrofitProvider.get(), tokenProvider.get());
    }
}

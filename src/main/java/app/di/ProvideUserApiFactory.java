package app.di;

import network.client.CydazaApiClientBuilder;

import com.cydaza.rider.data.user.UserApiDefinition;
import environment.Environment2;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies the UserApiDefinition from an Environment2 and an CydazaApiClientBuilder.
 * ProvideUserRepositoryFactory takes this definition as one of its three inputs.
 */
public final class ProvideUserApiFactory implements Factory<UserApiDefinition> {
    public final UserApiModule module;
    public final Provider<Environment2> retrofitProvider;
    public final Provider<CydazaApiClientBuilder> tokenProvider;

    public ProvideUserApiFactory(UserApiModule module,
            Provider<Environment2> retrofitProvider,
            Provider<CydazaApiClientBuilder> tokenProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.tokenProvider = tokenProvider;
    }

    public static ProvideUserApiFactory create(UserApiModule module,
            Provider<Environment2> retrofitProvider,
            Provider<CydazaApiClientBuilder> tokenProvider) {
        return new ProvideUserApiFactory(module, retrofitProvider, tokenProvider);
    }

    public static UserApiDefinition provideUserApi(UserApiModule module, Environment2 retrofit,
            CydazaApiClientBuilder token) {
        return Preconditions.checkNotNull(module.provideUserApi(retrofit, token));
    }

    /**
     * Environment2 is fetched before CydazaApiClientBuilder. Both providers are asked on every call,
     * because the constructor only stores them.
     */
    @Override public UserApiDefinition get() {
        return provideUserApi(module, retrofitProvider.get(), tokenProvider.get());
    }
}

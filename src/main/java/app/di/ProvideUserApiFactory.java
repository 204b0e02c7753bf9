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
    public final Provider<Environment2> environmentProvider;
    public final Provider<CydazaApiClientBuilder> cydazaApiClientBuilderProvider;

    public ProvideUserApiFactory(UserApiModule module,
            Provider<Environment2> environmentProvider,
            Provider<CydazaApiClientBuilder> cydazaApiClientBuilderProvider) {
        this.module = module;
        this.environmentProvider = environmentProvider;
        this.cydazaApiClientBuilderProvider = cydazaApiClientBuilderProvider;
    }

    public static ProvideUserApiFactory create(UserApiModule module,
            Provider<Environment2> environmentProvider,
            Provider<CydazaApiClientBuilder> cydazaApiClientBuilderProvider) {
        return new ProvideUserApiFactory(module, environmentProvider, cydazaApiClientBuilderProvider);
    }

    public static UserApiDefinition provideUserApi(UserApiModule module, Environment2 environment,
            CydazaApiClientBuilder cydazaApiClientBuilder) {
        return Preconditions.checkNotNull(module.provideUserApi(environment, cydazaApiClientBuilder));
    }

    /**
     * Environment2 is fetched before CydazaApiClientBuilder. Both providers are asked on every call,
     * because the constructor only stores them.
     */
    @Override public UserApiDefinition get() {
        return provideUserApi(module, environmentProvider.get(), cydazaApiClientBuilderProvider.get());
    }
}

package app.di;

import com.cydaza.rider.data.lannevik.event.ProfileVerificationEventApiDefinition;
import com.cydaza.rider.injector.perUser.ProfileVerificationEventModule;
import environment.Environment2;
import network.api.ApiClient;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies the ProfileVerificationEventApiDefinition that ProvideProfileVerificationApiFactory
 * wraps into a ProfileVerificationEventApi.
 */
public final class ProvideProfileVerificationApiServiceFactory implements Factory<ProfileVerificationEventApiDefinition> {
    public final ProfileVerificationEventModule module;
    public final Provider<ApiClient> retrofitProvider;
    public final Provider<Environment2> tokenProvider;

    public ProvideProfileVerificationApiServiceFactory(ProfileVerificationEventModule module,
            Provider<ApiClient> retrofitProvider,
            Provider<Environment2> tokenProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.tokenProvider = tokenProvider;
    }

    public static ProvideProfileVerificationApiServiceFactory create(
            ProfileVerificationEventModule module,
            Provider<ApiClient> retrofitProvider,
            Provider<Environment2> tokenProvider) {
        return new ProvideProfileVerificationApiServiceFactory(module, retrofitProvider, tokenProvider);
    }

    /**
     * retrofitProvider holds the ApiClient and tokenProvider holds the Environment2. The ApiClient
     * goes first here, as the module method receives it, unlike ProvideMibeNixApiFactory.
     */
    public static ProfileVerificationEventApiDefinition provideProfileVerificationApi(
            ProfileVerificationEventModule module,
            ApiClient retrofit,
            Environment2 token) {
        return Preconditions.checkNotNull(module.provideProfileVerificationEventApiDefinition(retrofit, token));
    }

    /**
     * ApiClient is resolved before Environment2 on each call.
     */
    @Override public ProfileVerificationEventApiDefinition get() {
        return provideProfileVerificationApi(module, retrofitProvider.get(), tokenProvider.get());
    }
}

/*
 * Builds the HTTP API definition for phone verification from an Environment2 and an HttpClient,
 * read from two providers on each get() and passed to DataModule.provideApiDefinition. In the
 * factory chain its output feeds the service factory, which feeds the gateway. The static
 * provideApiDefinition serves callers that already hold both values.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector;

import com.cydaza.rider.data.phoneverification.PhoneVerificationApiClient;
import environment.Environment2;
import http.HttpClient;

public final class PhoneVerificationApiDefinitionFactory implements dagger.internal.Factory<PhoneVerificationApiClient.PhoneVerificationApiDefinition>
{
    public final dagger.internal.Provider<Environment2> environmentProvider;
    public final dagger.internal.Provider<HttpClient> httpClientProvider;
    public final DataModule module;
    
    public PhoneVerificationApiDefinitionFactory(final DataModule module, final dagger.internal.Provider<Environment2> environmentProvider, final dagger.internal.Provider<HttpClient> httpClientProvider) {
        super();
        this.module = module;
        this.environmentProvider = environmentProvider;
        this.httpClientProvider = httpClientProvider;
    }
    
    public static PhoneVerificationApiDefinitionFactory create(final DataModule dataModule, final dagger.internal.Provider<Environment2> environmentProvider, final dagger.internal.Provider<HttpClient> httpClientProvider) {
        return new PhoneVerificationApiDefinitionFactory(dataModule, environmentProvider, httpClientProvider);
    }
    
    public static PhoneVerificationApiClient.PhoneVerificationApiDefinition provideApiDefinition(final DataModule dataModule, final Environment2 environment2, final HttpClient httpClient) {
        // Environment comes before the HTTP client, matching the module method;
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(dataModule.provideApiDefinition(environment2, httpClient));
    }
    
    @Override
    public PhoneVerificationApiClient.PhoneVerificationApiDefinition get() {
        return provideApiDefinition(this.module, this.environmentProvider.get(), this.httpClientProvider.get());
    }
}

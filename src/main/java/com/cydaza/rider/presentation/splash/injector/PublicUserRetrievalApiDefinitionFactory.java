/*
 * Static helper that builds the PublicUserRetrievalApiDefinition from an Environment2 and an
 * HttpClient through providePublicUserRetrievalApiDefinition. A null from the module becomes a
 * NullPointerException rather than being handed on.
 */
package com.cydaza.rider.presentation.splash.injector;

import com.cydaza.rider.data.user.PublicUserRetrievalApiDefinition;
import environment.Environment2;
import http.HttpClient;

public abstract class PublicUserRetrievalApiDefinitionFactory implements dagger.internal.Factory<PublicUserRetrievalApiDefinition> {
    public static PublicUserRetrievalApiDefinition provideInstance(PublicUserRetrievalModule publicUserRetrievalModule, Environment2 environment2, HttpClient httpClient) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(publicUserRetrievalModule.providePublicUserRetrievalApiDefinition(environment2, httpClient));
    }
}

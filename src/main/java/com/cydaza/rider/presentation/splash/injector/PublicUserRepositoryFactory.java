/*
 * Static helper that turns a PublicUserRetrievalApiDefinition into a UserByTokenSource through the
 * module's providePublicUserRepository, throwing a NullPointerException if the module returns
 * null.
 */
package com.cydaza.rider.presentation.splash.injector;

import com.cydaza.rider.data.user.PublicUserRetrievalApiDefinition;
import user.UserByTokenSource;

public abstract class PublicUserRepositoryFactory implements dagger.internal.Factory<UserByTokenSource> {
    public static UserByTokenSource provideInstance(PublicUserRetrievalModule publicUserRetrievalModule, PublicUserRetrievalApiDefinition publicUserRetrievalApiDefinition) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(publicUserRetrievalModule.providePublicUserRepository(publicUserRetrievalApiDefinition));
    }
}

/*
 * Turns a UserBlacklistInformationApiDefinition into a UserBlacklistApi through
 * provideUserBlacklistInformationSource on UserBlacklistInformationModule. The result is the same
 * type that BlacklistPolicyFactory takes as its repository input.
 */
package app.di;

import com.cydaza.rider.data.user.UserBlacklistInformationApiDefinition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import user.UserBlacklistApi;

public final class BlacklistInformationRepositoryFactory implements Factory<UserBlacklistApi> {
    public final UserBlacklistInformationModule module;
    public final Provider<UserBlacklistInformationApiDefinition> apiDefinitionProvider;

    /**
     * Only stores its arguments. A null module or provider is not caught here and fails later,
     * inside get().
     */
    public BlacklistInformationRepositoryFactory(UserBlacklistInformationModule module,
                                                 Provider<UserBlacklistInformationApiDefinition> apiDefinitionProvider) {
        this.module = module;
        this.apiDefinitionProvider = apiDefinitionProvider;
    }

    public static BlacklistInformationRepositoryFactory create(UserBlacklistInformationModule module,
                                                               Provider<UserBlacklistInformationApiDefinition> apiDefinitionProvider) {
        return new BlacklistInformationRepositoryFactory(module,
                apiDefinitionProvider);
    }

    @Override
    public UserBlacklistApi get() {
        // The API definition is resolved on each call and passed straight through; the factory
        // caches neither it nor the result.
        return provideBlacklistInformationRepository(module, apiDefinitionProvider.get());
    }

    public static UserBlacklistApi provideBlacklistInformationRepository(UserBlacklistInformationModule module, UserBlacklistInformationApiDefinition apiDefinition) {
        return Preconditions.checkNotNullFromProvides(module.provideUserBlacklistInformationSource(apiDefinition));
    }
}

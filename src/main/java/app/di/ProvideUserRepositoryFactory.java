/*
 * Builds a UserService from three API definitions: the general user one, the patch one and the
 * current-user one. They are passed, in that order, to the module's provideUserRemoteDataSource.
 * The UserApiDefinition is the type ProvideUserApiFactory supplies, and
 * ProvideRideRepositoryFactory takes the resulting UserService among its inputs.
 */
package app.di;

import com.cydaza.rider.data.user.CurrentUserApiDefinition;
import com.cydaza.rider.data.user.PatchUserApiDefinition;
import com.cydaza.rider.data.user.UserApiDefinition;
import user.UserService;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProvideUserRepositoryFactory implements Factory<UserService> {
    public final UserApiModule module;
    /**
     * Supplies the UserApiDefinition, which is passed first.
     */
    public final Provider<UserApiDefinition> userApiProvider;
    /**
     * Supplies the PatchUserApiDefinition, which is passed second.
     */
    public final Provider<PatchUserApiDefinition> patchApiProvider;
    /**
     * Supplies the CurrentUserApiDefinition, which is passed last.
     */
    public final Provider<CurrentUserApiDefinition> currentUserApiProvider;

    public ProvideUserRepositoryFactory(UserApiModule module,
            Provider<UserApiDefinition> userApiProvider,
            Provider<PatchUserApiDefinition> patchApiProvider,
            Provider<CurrentUserApiDefinition> currentUserApiProvider) {
        this.module = module;
        this.userApiProvider = userApiProvider;
        this.patchApiProvider = patchApiProvider;
        this.currentUserApiProvider = currentUserApiProvider;
    }

    public static ProvideUserRepositoryFactory create(UserApiModule module,
            Provider<UserApiDefinition> userApiProvider,
            Provider<PatchUserApiDefinition> patchApiProvider,
            Provider<CurrentUserApiDefinition> currentUserApiProvider) {
        return new ProvideUserRepositoryFactory(module, userApiProvider, patchApiProvider, currentUserApiProvider);
    }

    public static UserService provideUserRepository(UserApiModule module, UserApiDefinition userApi,
            PatchUserApiDefinition patchApi, CurrentUserApiDefinition currentUserApi) {
        // The three parameters have distinct types, so the compiler rejects any swap. A null
        // result throws a NullPointerException.
        return Preconditions.checkNotNull(module.provideUserRemoteDataSource(userApi, patchApi, currentUserApi));
    }

    @Override public UserService get() {
        return provideUserRepository(module, userApiProvider.get(), patchApiProvider.get(), currentUserApiProvider.get());
    }
}

/*
 * Assembles a UserRepository from four inputs: the CurrentUserRepository, a UserService, an
 * AppUserResource and a GPayResource. get draws one value from each provider in that order and
 * passes them to the static provideRideRepository, which calls the module's provideUserResource
 * and rejects null. ProvideProfileVerificationManagerFactory consumes the UserRepository type
 * built here.
 */
package app.di;

import gpay.GPayResource;
import user.AppUserResource;
import user.CurrentUserRepository;
import user.UserRepository;
import user.UserService;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProvideRideRepositoryFactory implements Factory<UserRepository> {
    public final UserApiModule module;
    public final Provider<CurrentUserRepository> userProvider;
    /**
     * Supplies the UserService, the same type ProvideUserRepositoryFactory produces.
     */
    public final Provider<UserService> userServiceProvider;
    public final Provider<AppUserResource> appUserResourceProvider;
    /**
     * Supplies the GPayResource that is passed last to the module.
     */
    public final Provider<GPayResource> paymentProvider;

    public ProvideRideRepositoryFactory(UserApiModule module,
            Provider<CurrentUserRepository> userProvider,
            Provider<UserService> userServiceProvider,
            Provider<AppUserResource> appUserResourceProvider,
            Provider<GPayResource> paymentProvider) {
        this.module = module;
        this.userProvider = userProvider;
        this.userServiceProvider = userServiceProvider;
        this.appUserResourceProvider = appUserResourceProvider;
        this.paymentProvider = paymentProvider;
    }

    public static ProvideRideRepositoryFactory create(UserApiModule module,
            Provider<CurrentUserRepository> userProvider,
            Provider<UserService> userServiceProvider,
            Provider<AppUserResource> appUserResourceProvider,
            Provider<GPayResource> paymentProvider) {
        return new ProvideRideRepositoryFactory(module, userProvider, userServiceProvider, appUserResourceProvider, paymentProvider);
    }

    public static UserRepository provideRideRepository(UserApiModule module,
            CurrentUserRepository user, UserService userService, AppUserResource appUserResource,
            GPayResource payment) {
        // The four arguments go to the module in the same order as the providers. A null result
        // throws a NullPointerException.
        return Preconditions.checkNotNull(module.provideUserResource(user, userService, appUserResource, payment));
    }

    @Override public UserRepository get() {
        return provideRideRepository(module, userProvider.get(), userServiceProvider.get(), appUserResourceProvider.get(), paymentProvider.get());
    }
}

package app.di;

import gpay.GPayResource;
import user.AppUserResource;
import user.CurrentUserRepository;
import user.UserRepository;
import user.UserService;
import inject.Factories;
import inject.Factory;
import inject.LazyProvider;

/**
 * Supplies UserRepository from four inputs: the current-user repository, the UserService from
 * ProvideUserRepositoryFactory, an AppUserResource and a GPayResource.
 */
public final class ProvideRideRepositoryFactory implements Factory<UserRepository> {
    public final UserApiModule module;
    public final LazyProvider<CurrentUserRepository> userProvider;
    public final LazyProvider<UserService> riderProvider;
    public final LazyProvider<AppUserResource> vehicleProvider;
    public final LazyProvider<GPayResource> paymentProvider;

    public ProvideRideRepositoryFactory(UserApiModule module,
            LazyProvider<CurrentUserRepository> userProvider,
            LazyProvider<UserService> riderProvider,
            LazyProvider<AppUserResource> vehicleProvider,
            LazyProvider<GPayResource> paymentProvider) {
        this.module = module;
        this.userProvider = userProvider;
        this.riderProvider = riderProvider;
        this.vehicleProvider = vehicleProvider;
        this.paymentProvider = paymentProvider;
    }

    public static ProvideRideRepositoryFactory create(UserApiModule module,
            LazyProvider<CurrentUserRepository> userProvider,
            LazyProvider<UserService> riderProvider,
            LazyProvider<AppUserResource> vehicleProvider,
            LazyProvider<GPayResource> paymentProvider) {
        return new ProvideRideRepositoryFactory(module, userProvider, riderProvider, vehicleProvider, paymentProvider);
    }

    /**
     * Each parameter has its own type, so the order here is the one provideUserResource receives:
     * user, rider, vehicle, payment.
     */
    public static UserRepository provideRideRepository(UserApiModule module,
            CurrentUserRepository user, UserService rider, AppUserResource vehicle,
            GPayResource payment) {
        return Factories.checkNotNull(module.provideUserResource(user, rider, vehicle, payment));
    }

    /**
     * All four providers are called on each get(), left to right in parameter order. Building this
     * therefore resolves the UserService chain as well.
     */
    @Override public UserRepository get() {
        return provideRideRepository(module, userProvider.get(), riderProvider.get(), vehicleProvider.get(), paymentProvider.get());
    }
}

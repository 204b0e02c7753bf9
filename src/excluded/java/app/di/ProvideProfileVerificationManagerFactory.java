package app.di;

import profileverification.ProfileVerificationEventResource;
import profileverification.TrackProfileVerificationEventUseCase;
import profileverification.VerificationRequestParamsSource;
import com.cydaza.rider.injector.perUser.ProfileVerificationEventModule;
import inject.Factories;
import inject.Factory;
import inject.LazyProvider;
import user.UserRepository;

/**
 * Supplies TrackProfileVerificationEventUseCase by joining three inputs. They are the resource
 * from ProvideProfileVerificationStoreFactory, the UserRepository from
 * ProvideRideRepositoryFactory, and a VerificationRequestParamsSource.
 */
public final class ProvideProfileVerificationManagerFactory implements Factory<TrackProfileVerificationEventUseCase> {
    public final ProfileVerificationEventModule module;
    public final LazyProvider<ProfileVerificationEventResource> storeProvider;
    public final LazyProvider<UserRepository> rideProvider;
    public final LazyProvider<VerificationRequestParamsSource> useCaseProvider;

    public ProvideProfileVerificationManagerFactory(ProfileVerificationEventModule module,
            LazyProvider<ProfileVerificationEventResource> storeProvider,
            LazyProvider<UserRepository> rideProvider,
            LazyProvider<VerificationRequestParamsSource> useCaseProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.rideProvider = rideProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static ProvideProfileVerificationManagerFactory create(
            ProfileVerificationEventModule module,
            LazyProvider<ProfileVerificationEventResource> storeProvider,
            LazyProvider<UserRepository> rideProvider,
            LazyProvider<VerificationRequestParamsSource> useCaseProvider) {
        return new ProvideProfileVerificationManagerFactory(module, storeProvider, rideProvider, useCaseProvider);
    }

    /**
     * The order is store, ride, then useCase, as provideProfileVerificationEvent receives them.
     * Each has its own type.
     */
    public static TrackProfileVerificationEventUseCase provideProfileVerificationManager(
            ProfileVerificationEventModule module, ProfileVerificationEventResource store,
            UserRepository ride, VerificationRequestParamsSource useCase) {
        return Factories.checkNotNull(module.provideProfileVerificationEvent(store, ride, useCase));
    }

    /**
     * All three providers are resolved on each call, store first. A single get() therefore pulls
     * in the store, user repository and params source chains.
     */
    @Override public TrackProfileVerificationEventUseCase get() {
        return provideProfileVerificationManager(module, storeProvider.get(), rideProvider.get(), useCaseProvider.get());
    }
}

/*
 * Assembles a TrackProfileVerificationEventUseCase from three inputs: a
 * ProfileVerificationEventResource, a UserRepository and a VerificationRequestParamsSource. get
 * draws one value from each stored provider in that order and passes them, with the module, to the
 * static provideProfileVerificationManager. That method delegates to the module's
 * provideProfileVerificationEvent and rejects null. create and the constructor only store their
 * arguments, so no dependency is resolved until get runs.
 */
package app.di;

import profileverification.ProfileVerificationEventResource;
import domain.profileverification.TrackProfileVerificationEventUseCase;
import profileverification.VerificationRequestParamsSource;
import com.cydaza.rider.injector.perUser.ProfileVerificationEventModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import user.UserRepository;

public final class ProvideProfileVerificationManagerFactory implements Factory<TrackProfileVerificationEventUseCase> {
    public final ProfileVerificationEventModule module;
    public final Provider<ProfileVerificationEventResource> storeProvider;
    /**
     * Supplies the UserRepository, the type ProvideRideRepositoryFactory produces. It is passed
     * second, as ride.
     */
    public final Provider<UserRepository> rideProvider;
    /**
     * Supplies the VerificationRequestParamsSource that is passed last to the module.
     */
    public final Provider<VerificationRequestParamsSource> useCaseProvider;

    public ProvideProfileVerificationManagerFactory(ProfileVerificationEventModule module,
            Provider<ProfileVerificationEventResource> storeProvider,
            Provider<UserRepository> rideProvider,
            Provider<VerificationRequestParamsSource> useCaseProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.rideProvider = rideProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static ProvideProfileVerificationManagerFactory create(
            ProfileVerificationEventModule module,
            Provider<ProfileVerificationEventResource> storeProvider,
            Provider<UserRepository> rideProvider,
            Provider<VerificationRequestParamsSource> useCaseProvider) {
        return new ProvideProfileVerificationManagerFactory(module, storeProvider, rideProvider, useCaseProvider);
    }

    public static TrackProfileVerificationEventUseCase provideProfileVerificationManager(
            ProfileVerificationEventModule module, ProfileVerificationEventResource store,
            UserRepository ride, VerificationRequestParamsSource useCase) {
        // The three inputs reach the module in provider order. If the module returns null, a
        // NullPointerException is thrown.
        return Preconditions.checkNotNull(module.provideProfileVerificationEvent(store, ride, useCase));
    }

    @Override public TrackProfileVerificationEventUseCase get() {
        return provideProfileVerificationManager(module, storeProvider.get(), rideProvider.get(), useCaseProvider.get());
    }
}

/*
 * Turns a VerificationRequestParamsSource into a ProfileVerificationUseCase through the module's
 * provideVerificationRequestParamsSource method. get fetches the source from the stored provider
 * and hands it to the static provideProfileVerificationUseCase.
 */
package app.di;

import profileverification.ProfileVerificationUseCase;
import profileverification.VerificationRequestParamsSource;
import com.cydaza.rider.injector.perUser.ProfileVerificationEventModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProvideProfileVerificationUseCaseFactory implements Factory<ProfileVerificationUseCase> {
    public final ProfileVerificationEventModule module;
    /**
     * Supplies the VerificationRequestParamsSource, the only input the module method takes.
     * ProvideProfileVerificationManagerFactory consumes the same type.
     */
    public final Provider<VerificationRequestParamsSource> repositoryProvider;

    public ProvideProfileVerificationUseCaseFactory(ProfileVerificationEventModule module,
            Provider<VerificationRequestParamsSource> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static ProvideProfileVerificationUseCaseFactory create(ProfileVerificationEventModule module,
            Provider<VerificationRequestParamsSource> repositoryProvider) {
        return new ProvideProfileVerificationUseCaseFactory(module, repositoryProvider);
    }

    public static ProfileVerificationUseCase provideProfileVerificationUseCase(
            ProfileVerificationEventModule module, VerificationRequestParamsSource repository) {
        // The module's result is passed through unchanged, except that null raises a
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideVerificationRequestParamsSource(repository));
    }

    @Override public ProfileVerificationUseCase get() {
        return provideProfileVerificationUseCase(module, repositoryProvider.get());
    }
}

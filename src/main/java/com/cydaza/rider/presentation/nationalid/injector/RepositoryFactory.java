/*
 * Supplies the GetUserByNationalIdUseCase by passing a UserRepository, a SchedulersProvider and a
 * ProfileResource to NationalIdPresenterModule.provideUpdateNationalIdUseCase. Instances come from
 * create and hold the three providers. The static provideRepository performs the same construction
 * for callers that already hold the three values.
 */
package com.cydaza.rider.presentation.nationalid.injector;

import app.threading.SchedulersProvider;
import user.UserRepository;
import app.user.GetUserByNationalIdUseCase;

import com.cydaza.rider.domain.profile.ProfileResource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryFactory implements Factory<GetUserByNationalIdUseCase> {
  private final NationalIdPresenterModule presenterModule;

  private final Provider<UserRepository> userRepository;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<ProfileResource> profileResource;

  public RepositoryFactory(NationalIdPresenterModule presenterModule,
      Provider<UserRepository> userRepository, Provider<SchedulersProvider> schedulersProvider,
      Provider<ProfileResource> profileResource) {
    this.presenterModule = presenterModule;
    this.userRepository = userRepository;
    this.schedulersProvider = schedulersProvider;
    this.profileResource = profileResource;
  }

  @Override
  public GetUserByNationalIdUseCase get() {
    // Each call resolves all three providers in field order and keeps nothing. A ProfileResource
    // provider without memoization is therefore asked again for every use case built.
    return provideRepository(presenterModule, userRepository.get(), schedulersProvider.get(), profileResource.get());
  }

  public static RepositoryFactory create(NationalIdPresenterModule presenterModule,
      Provider<UserRepository> userRepository, Provider<SchedulersProvider> schedulersProvider,
      Provider<ProfileResource> profileResource) {
    return new RepositoryFactory(presenterModule, userRepository, schedulersProvider, profileResource);
  }

  public static GetUserByNationalIdUseCase provideRepository(NationalIdPresenterModule instance,
      UserRepository userRepository, SchedulersProvider schedulersProvider,
      ProfileResource profileResource) {
    // A null result from the module method throws NullPointerException here rather than reaching
    // the presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateNationalIdUseCase(userRepository, schedulersProvider, profileResource));
  }
}

/*
 * Produces an UpdateAvatarUseCase from ProfileDataModule.provideProfileData, fed by a
 * ProfileResource and a UserRepository. get() reads the profile provider before the user
 * repository provider and calls the static provideProfileSafety, which can also be called directly
 * with ready values. No result is stored, so each get() runs the module method again.
 */
package com.cydaza.rider.presentation.renveno.screen.injector;

import app.user.UpdateAvatarUseCase;
import com.cydaza.rider.domain.profile.ProfileResource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import user.UserRepository;

public final class ProfileSafetyFactory implements Factory<UpdateAvatarUseCase> {
  public final ProfileDataModule module;

  public final Provider<ProfileResource> profileProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public ProfileSafetyFactory(ProfileDataModule module,
      Provider<ProfileResource> profileProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static ProfileSafetyFactory create(ProfileDataModule module,
      Provider<ProfileResource> profileProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ProfileSafetyFactory(module, profileProvider, userRepositoryProvider);
  }

  /**
   * Profile comes first and repository second, matching provideProfileData; a null result makes
   * Preconditions.checkNotNullFromProvides throw a NullPointerException.
   */
  public static UpdateAvatarUseCase provideProfileSafety(ProfileDataModule instance,
      ProfileResource profile, UserRepository config) {
    return Preconditions.checkNotNullFromProvides(instance.provideProfileData(profile, config));
  }

  @Override
  public UpdateAvatarUseCase get() {
    return provideProfileSafety(module, profileProvider.get(), userRepositoryProvider.get());
  }
}

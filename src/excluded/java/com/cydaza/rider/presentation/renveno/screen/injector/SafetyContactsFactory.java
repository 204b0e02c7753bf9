/*
 * Pairs a SafetyConfigModule with two f fields, one typed on UserRepository and one on
 * ProfileResource. get() reads both, repository first, and hands them to the static
 * provideSafetyContacts. That method calls provideMiraTorUpdater and passes its result through
 * e_2.e. The static method can also be called directly with ready values, bypassing the f fields.
 */
package com.cydaza.rider.presentation.renveno.screen.injector;

import com.cydaza.rider.domain.profile.ProfileResource;
import contacts.UpdateTrustedContactUseCase;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import user.UserRepository;

/**
 * Supplies an UpdateTrustedContactUseCase, which provideMiraTorUpdater builds from the user
 * repository and profile.
 */
public final class SafetyContactsFactory implements c_2<UpdateTrustedContactUseCase> {
  public final SafetyConfigModule module;

  /**
   * Typed on UserRepository despite its config name; get() reads it before the profile field.
   */
  public final f<UserRepository> configProvider;

  public final f<ProfileResource> profileProvider;

  public SafetyContactsFactory(SafetyConfigModule module,
      f<UserRepository> configProvider,
      f<ProfileResource> profileProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.profileProvider = profileProvider;
  }

  public static SafetyContactsFactory create(SafetyConfigModule module,
      f<UserRepository> configProvider,
      f<ProfileResource> profileProvider) {
    return new SafetyContactsFactory(module, configProvider, profileProvider);
  }

  public static UpdateTrustedContactUseCase provideSafetyContacts(SafetyConfigModule instance,
      UserRepository config, ProfileResource profile) {
    return e_2.e(instance.provideMiraTorUpdater(config, profile));
  }

  @Override
  public UpdateTrustedContactUseCase get() {
    return provideSafetyContacts(module, configProvider.get(), profileProvider.get());
  }
}

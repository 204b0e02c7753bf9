/*
 * Turns CompanyModule's pending-notifications provider method into a Dagger Factory. get() first
 * takes a PendingNotifications from the held provider, then passes it to the static helper, which
 * calls the module and checks the result.
 */
package com.cydaza.rider.presentation.company.injector;

import companynotifications.GetMyCompanyPendingNotificationsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import il.PendingNotifications;

/**
 * Supplies GetMyCompanyPendingNotificationsUseCase from CompanyModule.provideGetMyCompanyPendingNotificationsUseCase. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class GetMyCompanyPendingNotificationsUseCaseFactory implements Factory<GetMyCompanyPendingNotificationsUseCase> {
  public final CompanyModule module;

  public final Provider<PendingNotifications> notificationSettingsUseCaseProvider;

  public GetMyCompanyPendingNotificationsUseCaseFactory(CompanyModule module, Provider<PendingNotifications> notificationSettingsUseCaseProvider) {
    this.module = module;
    this.notificationSettingsUseCaseProvider = notificationSettingsUseCaseProvider;
  }

  @Override
  public GetMyCompanyPendingNotificationsUseCase get() {
    // A PendingNotifications is requested from the provider on each get(), so whether instances
    // are shared depends on that provider.
    return provideGetMyCompanyPendingNotificationsUseCase(module, notificationSettingsUseCaseProvider.get());
  }

  public static GetMyCompanyPendingNotificationsUseCaseFactory create(CompanyModule module, Provider<PendingNotifications> notificationSettingsUseCaseProvider) {
    return new GetMyCompanyPendingNotificationsUseCaseFactory(module, notificationSettingsUseCaseProvider);
  }

  public static GetMyCompanyPendingNotificationsUseCase provideGetMyCompanyPendingNotificationsUseCase(CompanyModule instance, PendingNotifications notificationSettingsUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetMyCompanyPendingNotificationsUseCase(notificationSettingsUseCase));
  }
}

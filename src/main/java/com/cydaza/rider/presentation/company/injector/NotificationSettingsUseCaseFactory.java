/*
 * Exposes CompanyModule's notification-settings provider method as a Dagger Factory; get()
 * delegates to the static helper with the held module.
 */
package com.cydaza.rider.presentation.company.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import il.PendingNotifications;

/**
 * Supplies PendingNotifications from CompanyModule.provideNotificationSettingsUseCase. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class NotificationSettingsUseCaseFactory implements Factory<PendingNotifications> {
  public final CompanyModule module;

  public NotificationSettingsUseCaseFactory(CompanyModule module) {
    this.module = module;
  }

  @Override
  public PendingNotifications get() {
    return provideNotificationSettingsUseCase(module);
  }

  public static NotificationSettingsUseCaseFactory create(CompanyModule module) {
    return new NotificationSettingsUseCaseFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null. CompanyModule's method constructs a
   * new PendingNotificationsStore per call, so two get() calls return two separate stores.
   */
  public static PendingNotifications provideNotificationSettingsUseCase(CompanyModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationSettingsUseCase());
  }
}

package com.cydaza.rider.presentation.company.injector

import companyapi.PendingNotificationsStore
import companynotifications.GetMyCompanyPendingNotificationsUseCase
import companynotifications.NotificationSettingsUseCase
import companynotifications.StoredPendingNotificationsUseCase
import dagger.Module
import dagger.Provides
import dagger.Reusable

/**
 * The company's pending notifications for the user's session: one store, which the My Company
 * screens set and the menu reads.
 */
@Module
class CompanyModule {

    @Provides
    @Reusable
    fun provideNotificationSettingsUseCase(): NotificationSettingsUseCase = PendingNotificationsStore()

    @Provides
    fun provideGetMyCompanyPendingNotificationsUseCase(
        notificationSettingsUseCase: NotificationSettingsUseCase,
    ): GetMyCompanyPendingNotificationsUseCase = StoredPendingNotificationsUseCase(notificationSettingsUseCase)
}

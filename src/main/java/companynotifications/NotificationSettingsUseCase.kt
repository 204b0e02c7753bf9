package companynotifications

/** The company's pending-notifications count as the My Company screens set it (il.PendingNotifications). */
typealias NotificationSettingsUseCase = il.PendingNotifications

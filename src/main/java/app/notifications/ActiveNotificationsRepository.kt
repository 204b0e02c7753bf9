/*
 * Declares a NotificationState implementation built from an ActiveNotificationsResource and an
 * AppUserResource.
 */
package app.notifications

import user.AppUserResource

class ActiveNotificationsRepository(
    private val activeNotificationsResource: ActiveNotificationsResource,
    private val appUserResource: AppUserResource
) : NotificationState

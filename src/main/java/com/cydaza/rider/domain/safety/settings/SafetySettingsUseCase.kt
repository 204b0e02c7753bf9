/*
 * Builds the app's SafetySettingsStatus from two sources: the server's remote safety status and
 * the locally held user. It serves callers that expect a SafetySettingsProvider.
 */
package com.cydaza.rider.domain.safety.settings

import io.reactivex.Single
import safety.SafetySettingsProvider
import safety.SafetySettingsSource
import safety.SafetySettingsStatus
import user.UserRepository

/** The server's safety status with the rider's own identity check and trusted contact. */
class SafetySettingsUseCase(
    private val resource: SafetySettingsSource,
    private val userResource: UserRepository,
) : SafetySettingsProvider {

    /**
     * The user is read inside map, so it is read once per status the server returns. If the server
     * call fails, the Single fails and the user is never read.
     */
    override fun invoke(): Single<SafetySettingsStatus> = resource.getSafetySettingsStatus().map { remote ->
        val user = userResource.getUser()
        // A null user, or a verifiedIdentity of null or false, leaves verification pending and the
        // contact name null. Each server status is pending unless it equals "completed".
        SafetySettingsStatus(
            profilePhotoPending = remote.safetyStatus.isPending,
            profileVerificationPending = user?.verifiedIdentity != true,
            miraTorPending = remote.emergencyStatus.isPending,
            miraTorName = user?.miraTor?.name,
        )
    }
}

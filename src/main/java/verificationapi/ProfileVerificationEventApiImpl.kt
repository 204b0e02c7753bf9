/*
 * Sends a profile verification step to the server through its API definition.
 */
package verificationapi

import com.cydaza.rider.data.lannevik.event.ProfileVerificationEventApiDefinition
import profileverification.ProfileVerificationEvent
import verification.ProfileVerificationEventApi

/** Publishes a verification step over its Retrofit definition. */
class ProfileVerificationEventApiImpl(private val definition: ProfileVerificationEventApiDefinition) : ProfileVerificationEventApi {
    /**
     * The result is whatever the definition returns, passed through unchanged.
     */
    override fun submit(event: ProfileVerificationEvent) = definition.submitProfileVerificationEvent(event)
}

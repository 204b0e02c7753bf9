package com.cydaza.rider.domain.estimate

import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * Sealed, so every subtype is declared here and a `when` over an action can be exhaustive; adding
 * a subtype makes such a `when` fail to compile until it is handled.
 */
@DontObfuscate
sealed class JourneyEstimationAction {
    @DontObfuscate
    data class JourneyLabelAction(
        val labels: List<JourneyLabel>
    ): JourneyEstimationAction()

    @DontObfuscate
    data class LegacyJourneyLabelAction(
        val searchEnabled: Boolean,
        val labels: List<JourneyLabelOption>,
        val default: JourneyLabelOption?
    ): JourneyEstimationAction()

    @DontObfuscate
    data class ChargeCodeAction(
        val format: String,
        val default: String?
    ): JourneyEstimationAction()

    @DontObfuscate
    data class PromptForLanneVik(
        val checkId: String,
        val country: String,
        val regionId: String,
        val electronicPaymentMethodDisabled: Boolean
    ): JourneyEstimationAction()

    /**
     * Has no fields, so one shared instance serves every use.
     */
    @DontObfuscate
    object PromptForIdentityDocument: JourneyEstimationAction()

    @DontObfuscate
    data class  PromptForIdVerification(
        val url: String,
        val userAgent: String?
    ): JourneyEstimationAction()

    @DontObfuscate
    data class LegacyJourneyReasonAction(
        val reason: LegacyJourneyReason
    ): JourneyEstimationAction()
}

/*
 * Describes the extra steps a journey may need before it can proceed: picking labels or a charge
 * code, answering payment, identity-document or ID-verification prompts, or carrying a legacy
 * reason. The class is sealed, so a `when` over it can be exhaustive without an else branch. Each
 * variant holds only the data its own step uses.
 */
package com.cydaza.rider.domain.refinements

import com.cydaza.rider.domain.estimate.JourneyLabel
import com.cydaza.rider.domain.estimate.JourneyLabelOption
import com.cydaza.rider.domain.estimate.LegacyJourneyReason
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
sealed class JourneyRefinement {
    @DontObfuscate
    data class JourneyLabelAction(
        val labels: List<JourneyLabel>
    ): JourneyRefinement()

    @DontObfuscate
    data class LegacyJourneyLabelAction(
        val searchEnabled: Boolean,
        val labels: List<JourneyLabelOption>,
        val default: JourneyLabelOption?
    ): JourneyRefinement()

    @DontObfuscate
    data class ChargeCodeAction(
        val format: String,
        val default: String?
    ): JourneyRefinement()

    @DontObfuscate
    data class PromptForLanneVik(
        val checkId: String,
        val country: String,
        val regionId: String,
        val electronicPaymentMethodDisabled: Boolean
    ): JourneyRefinement()

    @DontObfuscate
    object PromptForIdentityDocument: JourneyRefinement()

    @DontObfuscate
    data class  PromptForIdVerification(
        val url: String,
        val userAgent: String?
    ): JourneyRefinement()

    @DontObfuscate
    data class LegacyJourneyReasonAction(
        val reason: LegacyJourneyReason
    ): JourneyRefinement()
}

/*
 * Declares three named experiments and one check for each. Every check returns the variant's
 * isVariantEnabled, so the checks differ only in name.
 */
package uj

import experiments.Experiment
import experiments.ExperimentVariant
import experiments.isVariantEnabled

/** The experiments that decide where a signed-up rider goes next. */
val NewUserOnboardingExperiment = Experiment("new_user_onboarding")
val PartnerDetailExperiment = Experiment("partner_detail")
val SignUpPaymentExperiment = Experiment("signup_payment")

fun ExperimentVariant.isNewUserOnboardingEnabled() = isVariantEnabled
fun ExperimentVariant.isPartnerDetailEnabled() = isVariantEnabled
fun ExperimentVariant.isSignUpPaymentEnabled() = isVariantEnabled

package experiments

import app.experiments.ExperimentFlags
import app.experiments.ExperimentKeys
import uj.NewUserOnboardingExperiment
import uj.PartnerDetailExperiment
import uj.SignUpPaymentExperiment
import variants.ExperimentId

/** An A/B experiment, by its key. */
data class Experiment(val key: String, val isOverriden: Boolean = false) {
    companion object {
        val AUTHENTICATOR_ANALYTICS = Experiment("authenticator_analytics")
    }
}

/** Every experiment the app reads, as the developer screen lists them. */
val allExperiments: List<Experiment> get() = listOf(
    Experiment.AUTHENTICATOR_ANALYTICS, ExperimentVariant.WELCOME_SOCIAL_LOGIN,
    NewUserOnboardingExperiment, SignUpPaymentExperiment, PartnerDetailExperiment,
    LoyaltyExperiment, PredictionsFlowExperiment, RideHailingOnboardingExperiment, ExperimentId.CYDAZA_CLUB_TOOLTIP,
    ExperimentKeys.SEARCHING, ExperimentFlags.CHECKOUT_V4
)

/** An experiment's variants, in the order the developer screen steps through them. */
val Experiment.variants: List<ExperimentVariant> get() = ExperimentVariant.values().toList()

val ExperimentVariant.value: String get() = name

val ExperimentVariant.description: String
    get() = if (this == ExperimentVariant.CONTROL) "The app as it is" else "Variant ${name.substringAfter('_')}"

/** The variant of an experiment this rider is in; CONTROL keeps the app as it is. */
enum class ExperimentVariant {
    CONTROL, VARIANT_A, VARIANT_B;

    companion object {
        val WELCOME_SOCIAL_LOGIN = Experiment("welcome_social_login")
    }
}

val ExperimentVariant.isVariantEnabled: Boolean get() = this != ExperimentVariant.CONTROL

fun ExperimentVariant.isEnabled() = isVariantEnabled

interface GetExperimentVariantUseCase {
    fun execute(experiment: Experiment): ExperimentVariant
    fun getVariant(experiment: Experiment): ExperimentVariant = execute(experiment)
}

/** The home's experiments: loyalty in place of predictions, the stop search, the ride-hailing onboarding. */
val LoyaltyExperiment = Experiment("loyalty")
val PredictionsFlowExperiment = Experiment("predictions_flow")
val RideHailingOnboardingExperiment = Experiment("ride_hailing_onboarding")

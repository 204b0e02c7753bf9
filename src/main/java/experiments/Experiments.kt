package experiments

/** An A/B experiment, by its key. */
data class Experiment(val key: String) {
    companion object {
        val AUTHENTICATOR_ANALYTICS = Experiment("authenticator_analytics")
    }
}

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

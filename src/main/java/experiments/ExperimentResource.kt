/*
 * Keeps hand-picked experiment variants in a tiered cache keyed by the experiment's key. If
 * nothing is stored, or the stored name matches no variant, the lookup yields CONTROL.
 */
package experiments

import cache.RxTieredCache
import com.cydaza.rider.domain.experiments.ExperimentIdentifiable
import settings.RemoteSettings

/** The variant this device runs of each experiment: one chosen by hand on it, else the control. */
interface ExperimentResource {
    fun getVariant(experiment: Experiment): ExperimentVariant
    fun saveVariant(experiment: Experiment, variant: ExperimentVariant)
    fun resetAll()
    fun isOverriden(experiment: Experiment): Boolean
}

class ExperimentResourceImpl(
    private val remoteSettings: RemoteSettings,
    private val locallyModifiedExperimentRepository: RxTieredCache<String, ExperimentIdentifiable>
) : ExperimentResource {

    /**
     * A stored variantId such as "VARIANT_B" maps back by its enum name, and an unknown one falls
     * back to CONTROL.
     */
    override fun getVariant(experiment: Experiment): ExperimentVariant =
        locallyModifiedExperimentRepository.getByKey(experiment.key)
            ?.let { stored -> ExperimentVariant.values().firstOrNull { it.name == stored.variantId } }
            ?: ExperimentVariant.CONTROL

    override fun saveVariant(experiment: Experiment, variant: ExperimentVariant) {
        // Stores the enum name, which is what getVariant matches against.
        locallyModifiedExperimentRepository.put(ExperimentIdentifiable(experiment.key, variant.name))
    }

    override fun resetAll() = locallyModifiedExperimentRepository.clear()

    /**
     * True once any entry is stored, even one whose name matches no variant.
     */
    override fun isOverriden(experiment: Experiment) = locallyModifiedExperimentRepository.getByKey(experiment.key) != null
}

/*
 * Thin use cases over ExperimentResource for the developer screen: they list experiments with
 * their override flag, and read, save and clear hand-picked variants.
 */
package experiments

/** The experiments the developer screen lists. */
interface GetAllExperimentsUseCase {
    fun execute(): List<Experiment>
}

class GetAllExperimentsUseCaseImpl(private val experimentResource: ExperimentResource) : GetAllExperimentsUseCase {
    /**
     * Copies each experiment with isOverriden read from the resource, so the shared list stays
     * unchanged.
     */
    override fun execute() = allExperiments.map { it.copy(isOverriden = experimentResource.isOverriden(it)) }
}

class GetExperimentVariantUseCaseImpl(private val experimentResource: ExperimentResource) : GetExperimentVariantUseCase {
    override fun execute(experiment: Experiment): ExperimentVariant = experimentResource.getVariant(experiment)
}

interface SaveExperimentVariantLocallyUseCase {
    fun execute(experiment: Experiment, variant: ExperimentVariant)
}

class SaveExperimentVariantLocallyUseCaseImpl(private val experimentResource: ExperimentResource) : SaveExperimentVariantLocallyUseCase {
    override fun execute(experiment: Experiment, variant: ExperimentVariant) = experimentResource.saveVariant(experiment, variant)
}

interface ResetAllExperimentsLocallyUseCase {
    fun execute()
}

class ResetAllExperimentsLocallyUseCaseImpl(private val experimentResource: ExperimentResource) : ResetAllExperimentsLocallyUseCase {
    /**
     * Clears every hand-picked variant, so each experiment reads CONTROL again.
     */
    override fun execute() = experimentResource.resetAll()
}

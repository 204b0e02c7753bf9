package experiments

/** The experiments the developer screen lists. */
interface GetAllExperimentsUseCase

class GetAllExperimentsUseCaseImpl(private val experimentResource: ExperimentResource) : GetAllExperimentsUseCase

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
    override fun execute() = experimentResource.resetAll()
}

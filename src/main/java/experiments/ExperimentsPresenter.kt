/*
 * Builds experiment rows from the use cases and moves an experiment to its next variant when
 * tapped. Attach, toggle and reset all end with refreshView, which re-reads every experiment and
 * its current variant and pushes fresh rows to the attached view.
 */
package experiments

import presentation.base2.BasePresenter

class ExperimentsPresenter(
    private val getExperimentVariantUseCase: GetExperimentVariantUseCase,
    private val resetAllExperimentsLocallyUseCase: ResetAllExperimentsLocallyUseCase,
    private val saveExperimentVariantLocally: SaveExperimentVariantLocallyUseCase,
    private val getAllExperimentsUseCase: GetAllExperimentsUseCase
) : BasePresenter<ExperimentsView>() {

    // Returns the element after current, wrapping around to the first one
    private fun <T> List<T>.nextVariant(current: T) =
        if (isEmpty()) current else this[(indexOf(current) + 1) % size]

    /**
     * The tapped row is matched by key against a fresh experiment list; with no match nothing is
     * saved, but the view is still refreshed.
     */
    fun toggleExperiment(experiment: ExperimentUI) {
        val selected = getAllExperimentsUseCase
            .execute()
            .find { it.key == experiment.key }

        selected?.also {
            val newVariant = getExperimentVariantUseCase
                .execute(it)
            // With variants [A, B, C], current C gives index (2 + 1) % 3 = 0, so A; a current
            // value missing from the list gives indexOf -1, so the first variant.
            val nextVariant = it.variants.nextVariant(newVariant)
            saveExperimentVariantLocally
                .execute(it, nextVariant)
        }
        refreshView()
    }

    fun refreshView() {
        // With no attached view the rows are not built or shown.
        view?.showExperiments(
            getAllExperimentsUseCase
                .execute()
                .map { experiment ->
                    getExperimentVariantUseCase
                        .execute(experiment).let {
                            experiment.toExperimentUi(it.value, it.description)
                        }
                })
    }

    fun resetExperiments() {
        resetAllExperimentsLocallyUseCase.execute()
        refreshView()
    }

    override fun onAttachedHook() {
        super.onAttachedHook()
        refreshView()
    }
}

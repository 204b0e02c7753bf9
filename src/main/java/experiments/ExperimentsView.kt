/*
 * Screen contract through which the presenter hands the fragment ready-made experiment rows.
 */
package experiments

import presentation.base.StatefulScreen

interface ExperimentsView : StatefulScreen {
    fun showExperiments(experiments: List<ExperimentUI>)
}

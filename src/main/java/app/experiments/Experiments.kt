package app.experiments

import experiments.Experiment

/** Features switched on as experiments: the fourth checkout in place of the checkout. */
object ExperimentFlags {
    val CHECKOUT_V4 = Experiment("checkout_v4")
}

/** Experiments by key: the searching sheet's variant. */
object ExperimentKeys {
    val SEARCHING = Experiment("searching")
}

package variants

import experiments.Experiment

/** The experiments the rider's screens read by id. */
object ExperimentId {
    val CYDAZA_CLUB_TOOLTIP = Experiment("cydaza_club_tooltip")
}

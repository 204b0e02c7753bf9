/*
 * Pairs an experiment name with the variant assigned to it.
 */
package analytics3

class ExperimentInfo(
    val name: String,
    val variant: String
)

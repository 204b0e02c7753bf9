/*
 * Maps an Experiment to a row, taking the variant texts from the caller and the key and override
 * flag from the experiment.
 */
package experiments

fun Experiment.toExperimentUi(
    variantValue: String,
    variantDescription: String
) = ExperimentUI(
    key = key,
    variant = variantValue,
    description = variantDescription,
    isOverriden = isOverriden
)

/*
 * Holds one experiment row's display text plus the flag behind its override marker.
 */
package experiments

data class ExperimentUI(
    val key: String,
    val variant: String,
    val description: String,
    val isOverriden: Boolean
)

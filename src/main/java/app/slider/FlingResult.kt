/*
 * Pairs a fling's velocity with the stop position it resolved to.
 */
package app.slider

internal data class FlingResult(
    val velocity: FlingVelocity,
    val stop: Int
) {

    override fun toString(): String {
        return "VelocityInteractionResult(" +
                "velocity=$velocity, " +
                "stop=$stop)"
    }
}

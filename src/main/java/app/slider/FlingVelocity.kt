/*
 * Describes a fling by its speed in dp, its SpeedLevel bucket and a direction; fromVelocity builds
 * one from a raw tracker velocity.
 */
package app.slider

data class FlingVelocity(
    val value: Float,
    val scale: SpeedLevel,
    val direction: Int
) {

    override fun toString(): String {
        return "Velocity(" +
                "value=$value, " +
                "scale=$scale, " +
                "direction=$direction)"
    }

    companion object {
        fun fromVelocity(
            velocity: Float,
            movementDirection: Int
        ): FlingVelocity {
            // The sign is dropped here, so direction comes only from movementDirection.
            val absDp = absToDp(velocity)

            // Branches test ranges between adjacent levels' values in order, so a speed equal to a
            // boundary takes the first branch whose upper bound it equals. Only an exact match
            // with NONE's value gives NONE, and anything beyond FAST's range becomes FLASH.
            val targetAttraction = when {
                absDp == SpeedLevel.NONE.value -> SpeedLevel.NONE
                absDp <= SpeedLevel.SNAIL.value && absDp >= SpeedLevel.NONE.value -> SpeedLevel.SNAIL
                absDp <= SpeedLevel.SLOW.value && absDp >= SpeedLevel.SNAIL.value -> SpeedLevel.SLOW
                absDp <= SpeedLevel.REGULAR.value && absDp >= SpeedLevel.SLOW.value -> SpeedLevel.REGULAR
                absDp <= SpeedLevel.FAST.value && absDp >= SpeedLevel.REGULAR.value -> SpeedLevel.FAST
                else -> SpeedLevel.FLASH
            }
            return FlingVelocity(
                value = absDp,
                scale = targetAttraction,
                direction = movementDirection
            )
        }
    }
}

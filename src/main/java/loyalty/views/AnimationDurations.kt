/*
 * Splits a total duration into one long and one default stagger duration, truncating both to whole
 * numbers.
 */
package loyalty.views

fun calculateStaggerDurations(
    totalDuration: Int,
    numberOfAnimations: Int,
    weightFactor: Float
): StaggerAnimationDurations {
    if (numberOfAnimations == 0) return StaggerAnimationDurations(0, 0)
    if (numberOfAnimations == 1) return StaggerAnimationDurations(totalDuration, totalDuration)

    // Two weighted animations plus the remaining default ones fill the total duration
    val defaultAnimationDuration =
        totalDuration / (2 * weightFactor + numberOfAnimations - 2)
    // Example: 1000 total, 4 animations, weight 1.5 gives a default of 1000 / 5 = 200 and a long
    // of 300, and 300·2 + 200·2 = 1000.
    val longAnimationDuration = defaultAnimationDuration * weightFactor
    return StaggerAnimationDurations(
        longDuration = longAnimationDuration.toInt(),
        defaultDuration = defaultAnimationDuration.toInt()
    )
}

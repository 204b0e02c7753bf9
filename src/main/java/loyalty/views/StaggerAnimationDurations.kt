package loyalty.views

/**
 * Durations of a chain of animations played one after another: the first and last take the long
 * (weighted) duration, the ones between take the default one.
 */
data class StaggerAnimationDurations(
    val longDuration: Int,
    val defaultDuration: Int,
) {
    val edgeDuration: Int get() = longDuration
    val middleDuration: Int get() = defaultDuration
}

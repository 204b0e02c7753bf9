package kw

/** One-off effects of the repeat-journey screen. */
sealed class JourneyEffect {
    data object Finish : JourneyEffect()

    data object ShowGenericErrorNotice : JourneyEffect()
}

package slider

/**
 * Slider content that dims the map behind it once it rises past a threshold.
 */
interface DimmingSliderContent {
    /** The visible height in pixels above which the map is dimmed; null never dims. */
    fun dimmingThreshold(): Int?
    /** Whether the map stays dimmed whatever the slider's height. */
    fun forcesDimming(): Boolean
}

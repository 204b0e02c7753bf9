package app.slider

/**
 * Named speed steps with float values; NONE defaults to zero.
 */
enum class SpeedLevel(val value: Float = 0.0f) {
    NONE,
    SNAIL(10.0f),
    SLOW(20.0f),
    REGULAR(100.0f),
    FAST(500.0f),
    FLASH(1000.0f),
}

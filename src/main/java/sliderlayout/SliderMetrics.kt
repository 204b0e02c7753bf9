package sliderlayout

/**
 * Where the slider holding a sheet stands, in pixels: its collapsed stop, its highest stop and the
 * height now visible.
 */
data class SliderMetrics(
    val collapsedHeight: Int,
    val expandedHeight: Int,
    val visibleHeight: Float,
)

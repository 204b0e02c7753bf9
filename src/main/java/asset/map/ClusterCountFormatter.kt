package asset.map

/**
 * Formats the amount of assets shown on a cluster marker.
 */
object ClusterCountFormatter {

    fun format(size: Int): String {
        // For example, 8 gives " 8 ", 37 gives "+30", and 50 or more gives "+50".
        return when {
            size < 10 -> " $size "
            size > 50 -> "+50"
            else -> "+" + roundToTens(size)
        }
    }

    fun roundToTens(size: Int): Int {
        return ((size / 10) * 10)
    }
}

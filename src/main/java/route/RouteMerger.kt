package route

/** Joins the stops' route legs into one line, dropping a point repeated where two legs meet. */
object RouteMerger {
    fun merge(routes: List<List<Pair<Double, Double>>>): List<Pair<Double, Double>> {
        val merged = ArrayList<Pair<Double, Double>>()
        for (route in routes) {
            for (point in route) {
                if (merged.lastOrNull() != point) merged.add(point)
            }
        }
        return merged
    }
}

/*
 * Visit counters for one item id.
 */
package menu3

data class VisitStats(val totalVisits: Int, val itemId: String, val itemVisualizations: Int) {
    /**
     * The printed label is Visits, not the class name.
     */
    override fun toString(): String =
        "Visits(totalVisits=$totalVisits, itemId=$itemId, itemVisualizations=$itemVisualizations)"
}

package velberen

import barchart.XEntry
import com.google.gson.annotations.SerializedName
import jo.EstimatedDemand

/** The expected demand around a point, hour by hour, from the start time asked for. */
data class EstimatedDemandApiModel(
    @SerializedName("summary") val summary: String?,
    @SerializedName("hours") val hours: List<DemandHourApiModel>?,
) {
    fun toDomain() = EstimatedDemand(summary.orEmpty(), hours.orEmpty().map { it.toEntry() })
}

/** One hour: its label, its demand as a percent of the busiest hour, and whether it is the hour asked for. */
data class DemandHourApiModel(
    @SerializedName("label") val label: String,
    @SerializedName("demand") val demand: Int,
    @SerializedName("selected") val selected: Boolean,
) {
    fun toEntry() = XEntry(demand, label, selected)
}

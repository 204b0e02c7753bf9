package jo

import barchart.XEntry

/** Expected demand by hour, as bars of the demand chart, with a one-line summary. */
data class EstimatedDemand(val summary: String, val entries: List<XEntry>)

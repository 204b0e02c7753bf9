package barchart

/** A horizontal grid line of BarChart, value percent of the chart height from the top. */
data class ContactInfoListView(val value: Int)

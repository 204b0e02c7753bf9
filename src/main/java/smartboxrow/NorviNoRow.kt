package smartboxrow

/** A label, an optional icon and a value. */
data class NorviNoRow(val label: String, val iconUrl: String?, val value: String)

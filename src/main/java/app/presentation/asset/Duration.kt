package app.presentation.asset

/** A time span's parts as the sheets' clocks show them, each two digits; destructured as seconds, minutes, hours. */
data class Duration(val seconds: String, val minutes: String, val hours: String)

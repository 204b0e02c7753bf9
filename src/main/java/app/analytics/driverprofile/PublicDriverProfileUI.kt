package app.analytics.driverprofile

/** The driver's public details as the profile sheet shows them. */
data class PublicDriverProfileUI(
    val rating: String?,
    val journeysCount: String,
    val languages: String,
)

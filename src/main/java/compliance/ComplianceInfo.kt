package compliance

/** How long, in seconds, an estimated price stays valid by regulation. */
data class ComplianceInfo(val timeInSeconds: Long)

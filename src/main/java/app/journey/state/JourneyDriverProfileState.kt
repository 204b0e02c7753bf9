/*
 * Holds the driver's name with an optional drop-off count and avatar URL.
 */
package app.journey.state

@Suppress("EqualsOrHashCode")
public data class JourneyDriverProfileState(
    val name: String,
    val dropOffCount: String?,
    val avatarUrl: String?
)

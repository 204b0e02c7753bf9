package app.journey2

/** Why the backend refused a ride action (pause, stop...), as the rider is shown it. */
data class TransitionError(
    val id: String?,
    val title: String?,
    val subtitle: String?,
    val image: String?,
    val actionText: String?,
)

package app.state

import com.cydaza.rider.domain.state.RHState

fun RHState.isNewerThan(otherState: RHState): Boolean {
    return isCreatedAfter(otherState)
}

/**
 * Extension function to compare state creation timestamps.
 */
fun RHState.isCreatedAfter(otherState: RHState): Boolean {
    // Strictly later by milliseconds; equal timestamps give false in both directions.
    return createdAt.time > otherState.createdAt.time
}

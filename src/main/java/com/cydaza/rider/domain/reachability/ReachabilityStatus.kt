package com.cydaza.rider.domain.reachability

/** Whether the backend can be reached. */
sealed class ReachabilityStatus {
    object Reachable : ReachabilityStatus()
    object Unreachable : ReachabilityStatus()
}

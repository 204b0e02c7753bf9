package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.utils.DontObfuscate

import pairs.ValuePair
import traffic.TrafficType

/**
 * A step of a route: a point and the traffic type at it.
 */
@DontObfuscate
data class RouteStep(
    val point: ValuePair<Double, Double>,
    val trafficType: TrafficType
)

package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.utils.DontObfuscate
import java.io.Serializable

/**
 * Where the journey's vehicle is: its point, with the accuracy and bearing the state reports.
 */
@DontObfuscate
data class Location(
    val point: Point,
    val accuracy: Float?,
    val bearing: Float?
) : Serializable

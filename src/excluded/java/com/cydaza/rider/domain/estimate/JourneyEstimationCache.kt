/*
 * Pairs a journey estimation with the string key that overrides the one declared by e_2.
 */
package com.cydaza.rider.domain.estimate

import com.cydaza.rider.domain.utils.DontObfuscate

import gl.e_2

@DontObfuscate
data class JourneyEstimationCache(
    override val key: String,
    val estimation: JourneyEstimation
) : e_2<String>

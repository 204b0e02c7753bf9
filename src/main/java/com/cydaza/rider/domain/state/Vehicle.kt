/*
 * Immutable vehicle display data, including plate and icon URLs; only license may be null.
 */
package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class Vehicle(
    val name: String,
    val color: String,
    val localizedColor: String,
    val plate: String,
    val license: String?,
    val mapIconURL: String,
    val iconURL: String,
)

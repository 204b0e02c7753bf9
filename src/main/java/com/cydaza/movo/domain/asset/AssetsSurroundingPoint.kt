package com.cydaza.movo.domain.asset

import com.cydaza.rider.domain.deviceposition.model.Point

/**
 * The point and radius (in metres) that the available assets were last requested around.
 */
data class AssetsSurroundingPoint(
    val point: Point,
    val radius: Int,
)

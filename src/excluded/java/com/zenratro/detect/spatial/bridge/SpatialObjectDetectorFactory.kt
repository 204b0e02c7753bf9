/*
 * Declares one creation method for each kind of spatial object detector: passport, rectangle,
 * template and cascade. Each takes an Android Context and a DetectorConfiguration and returns the
 * shared SpatialObjectDetector type.
 */
package com.zenratro.detect.spatial.bridge

import android.content.Context
import androidx.annotation.Keep
import com.zenratro.detect.spatial.SpatialObjectDetector
import configuration.DetectorConfiguration

@Keep
interface SpatialObjectDetectorFactory {

    fun createPassportSpatialObjectDetector(
        context: Context,
        configuration: DetectorConfiguration
    ): SpatialObjectDetector

    fun createRectangleSpatialObjectDetector(
        context: Context,
        configuration: DetectorConfiguration
    ): SpatialObjectDetector

    fun createTemplateSpatialObjectDetector(
        context: Context,
        configuration: DetectorConfiguration
    ): SpatialObjectDetector

    fun createCascadeSpatialObjectDetector(
        context: Context,
        configuration: DetectorConfiguration
    ): SpatialObjectDetector
}

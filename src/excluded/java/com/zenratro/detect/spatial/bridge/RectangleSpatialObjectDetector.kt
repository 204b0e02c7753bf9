/*
 * Mirrors the passport variant for a rectangle detector implemented in native code. Its companion
 * object loads the native libraries when the class initializes, and Builder is the only way past
 * the private constructor. The bridge methods are external and run native code.
 */
package com.zenratro.detect.spatial.bridge

import com.zenratro.detect.Request
import geometry.DefaultGeometricAnalysisBuilder
import geometry.GeometricAnalysisBuilder
import nativedetector.NativeSpatialObjectDetector
import nativedetector.rectangleDetectorLibraries

class RectangleSpatialObjectDetector private constructor(geometricAnalysisBuilder: GeometricAnalysisBuilder) :
    NativeSpatialObjectDetector(geometricAnalysisBuilder = geometricAnalysisBuilder) {

    companion object {
        // Loads the native libraries backing this detector.
        init {
            // Because this runs during class initialization, every listed library is loaded, in
            // list order, before an instance or native method can be used. If one library fails,
            // the class cannot be initialized.
            for (library in rectangleDetectorLibraries()) {
                System.loadLibrary(library)
            }
        }
    }

    data class Builder(
        private var geometricAnalysisBuilder: GeometricAnalysisBuilder = DefaultGeometricAnalysisBuilder()
    ) {

        fun setGeometricAnalysisBuilder(
            geometricAnalysisBuilder: GeometricAnalysisBuilder
        ) = apply { this.geometricAnalysisBuilder = geometricAnalysisBuilder }

        fun build(): RectangleSpatialObjectDetector {
            return RectangleSpatialObjectDetector(geometricAnalysisBuilder)
        }
    }

    override external fun bridgeRequest(
        classTypes: Array<String>,
        memberNames: Array<String>,
        reference: Long,
        request: Request,
        result: IntermediateDetectionResult
    )

    override external fun bridgeInitialize(classTypes: Array<String>, memberNames: Array<String>): Long

    override external fun bridgeFinish(
        reference: Long,
        classTypes: Array<String>,
        memberNames: Array<String>
    ): Long
}

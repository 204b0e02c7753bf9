/*
 * Builds one ML Kit face detector per instance, set up for accurate mode with all landmarks and
 * classifications, a minimum face size of 0.6 and face tracking. Subclasses must assign delegate
 * before results arrive, send frames to detector, and can call sortFacesByArea to order detected
 * faces by bounding-box area.
 */
package app.face

import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions

abstract class AbstractFaceDetector {
    /**
     * lateinit, so reading it before a subclass assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var delegate: FaceAnalysisListener
    val detector: FaceDetector

    init {
        val options = FaceDetectorOptions.Builder()
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
            .setMinFaceSize(0.6f)
            .enableTracking()
            .build()
        detector = FaceDetection.getClient(options)
    }

    /**
     * Orders faces ascending by bounding-box area, so the smallest box sorts first.
     */
    private object FaceAreaComparator : Comparator<Face> {

        override fun compare(face1: Face, face2: Face): Int {
            val bFace1 = face1.boundingBox
            val bFace2 = face2.boundingBox
            // Example: a 10x20 box (200) against a 15x15 box (225) gives -25, so the first face
            // sorts before the second.
            return (bFace1.width() * bFace1.height()) - (bFace2.width() * bFace2.height())
        }
    }

    fun sortFacesByArea(faces: List<Face>) {
        // sorts the given list in place when it is mutable
        (faces as? MutableList<Face>)?.sortWith(FaceAreaComparator)
    }
}

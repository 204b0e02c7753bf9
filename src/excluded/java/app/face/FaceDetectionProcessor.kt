/*
 * Wraps a raw frame in an InputImage, runs the inherited detector on it, and passes one face to
 * delegate.onFaceTracked. Both callbacks arrive asynchronously through the ML Kit task, after
 * processImage has returned.
 */
package app.face

import android.graphics.ImageFormat
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import java.nio.ByteBuffer

class FaceDetectionProcessor(delegate: FaceAnalysisListener) :
    AbstractFaceDetector() {
    init {
        // Assigns the inherited lateinit property so the result handler can use it.
        this.delegate = delegate
    }

    fun processImage(
        buffer: ByteBuffer,
        width: Int,
        height: Int,
        rotation: Int,
        success: Runnable,
        failure: Runnable
    ) {
        // The buffer is read as NV21, so callers must pass frames in that layout with the given
        // width, height and rotation.
        val image = InputImage.fromByteBuffer(
            buffer,
            width,
            height,
            rotation,
            ImageFormat.NV21
        )
        val task: Task<List<Face>> = detector.process(image)

        // A local class so that it captures success and the enclosing detector's delegate.
        class FaceResultHandler : (List<Face>) -> Unit {

            override fun invoke(faces: List<Face>) {
                if (faces.isNotEmpty()) {
                    // The sort applies only if the returned list is a MutableList, and then
                    // faces[0] is the face with the smallest box.
                    sortFacesByArea(faces)
                    delegate.onFaceTracked(faces[0])
                }
                // Runs after every successful detection, including frames with no face.
                success.run()
            }
        }

        val successListener = FaceResultHandler()

        task.addOnSuccessListener(successListener)
            .addOnFailureListener { failure.run() }
    }

}

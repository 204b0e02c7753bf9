/*
 * Runs the inherited detector on an NV21 frame and reports the first face's smile probability,
 * together with the same frame, to the delegate. The success or failure Runnable is invoked
 * asynchronously once the ML Kit task finishes.
 */
package app.face

import android.graphics.ImageFormat
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import java.nio.ByteBuffer

class SmileDetectionProcessor(delegate: FaceAnalysisListener) :
    AbstractFaceDetector() {

    init {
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
        val image = InputImage.fromByteBuffer(
            buffer,
            width,
            height,
            rotation,
            ImageFormat.NV21
        )

        val task: Task<List<Face>> = detector.process(image)

        class SmileResultHandler : (List<Face>) -> Unit {
            override fun invoke(faces: List<Face>) {
                // Faces are not sorted here, so faces[0] is whichever face the detector listed
                // first.
                if (faces.isNotEmpty()) {
                    // get the probability of the first face
                    val smiling = faces[0].smilingProbability ?: 0f
                    // Passes back the caller's buffer and frame geometry so the listener can use
                    // the frame that was analysed.
                    delegate.onSmileProbability(buffer, width, height, rotation, smiling)
                }
                // Runs even when no face was found, so callers see each successful pass.
                success.run()
            }
        }

        val successListener = SmileResultHandler()

        task.addOnSuccessListener(successListener)
            .addOnFailureListener { failure.run() }
    }
}

/*
 * Callback interface that receives either a tracked face or a smile probability together with the
 * frame it came from.
 */
package app.face

import com.google.mlkit.vision.face.Face
import java.nio.ByteBuffer

interface FaceAnalysisListener {
    fun onFaceTracked(face: Face)
    fun onSmileProbability(
        bytes: ByteBuffer,
        width: Int,
        height: Int,
        rotation: Int,
        probability: Float
    )
}

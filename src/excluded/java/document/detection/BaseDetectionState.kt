/*
 * Declares the state shared across a detection pass, such as counters, flags, scores, bounds, the
 * request, the spatial detector and its results, plus a visitor hook. It holds no logic.
 * Implementations store these values, and a ContextVisitor reaches them through accept.
 */
package document.detection

import com.zenratro.detect.Request
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.detect.spatial.SpatialDetectionResult
import com.zenratro.detect.spatial.SpatialObjectDetector
import com.zenratro.math.geometry.Rectangle
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition
import imaging.ImageBuffer

interface BaseDetectionState {

    /**
     * Returns a value of the visitor's type parameter C. ContextVisitor.visit returns nothing, so
     * the returned C must come from the implementation of accept.
     */
    fun <C : BaseDetectionState> accept (visitor: ContextVisitor<C>): C

    fun setPosition (position: Int)

    var attempts: Int

    var bounds: Rectangle

    var detected: Boolean

    var proximity: VDConstantDefinition.TemplateProximity

    val retryCount: Int

    var templateProximity: VDConstantDefinition.TemplateProximity

    var label: String

    val confidence: Double

    var spatialResult: SpatialDetectionResult

    val status: Int

    val isValid: Boolean

    var isFinished: Boolean

    var score: Double

    var progress: Double

    var isProcessed: Boolean

    var result: SequentialDetectionResult

    val imageBuffer: ImageBuffer

    var isAccepted: Boolean

    var request: Request

    var isSuccessful: Boolean

    var isRotated: Boolean

    val frameCount: Int

    var detector: SpatialObjectDetector

    val angle: Double

    var analysisType: VDConstantDefinition.AnalysisType
}

/*
 * Extends the base detection state with an element map, a nullable current element, boundaries,
 * rotation, threshold and index values, and a factory for spatial detectors. Each element pairs an
 * id and configuration with a required rectangle detector and optional cascade and template
 * detectors.
 */
package document.detection

import com.zenratro.detect.spatial.SpatialObjectDetector
import com.zenratro.detect.spatial.bridge.SpatialObjectDetectorFactory
import configuration.Boundary
import configuration.Configuration

interface DetectionContext : BaseDetectionState {

    var rotationAngle: Double

    var cropBounds: Boundary

    val elementMap: Map<String, DocumentDetectorElement>

    var detectionCount: Int

    val warnings: List<String>

    var threshold: Double

    var index: Int

    val detectorFactory: SpatialObjectDetectorFactory

    var boundary: Boundary

    val paddingRatio: Double

    val deviation: Double

    /**
     * Because this is nullable, ConfigurationResolver.resolveConfiguration throws while it is
     * null, so assign it before resolving.
     */
    var currentElement: DocumentDetectorElement?

    data class DocumentDetectorElement (
        val id: String,
        val configuration: Configuration,
        var cascadeDetector: SpatialObjectDetector? = null,
        val rectangleDetector: SpatialObjectDetector,
        var templateDetector: SpatialObjectDetector? = null
    )
}

/*
 * Adds scale bounds, step and attempt limits to a detection context, and only scale, frameIndex
 * and rowCount are mutable.
 */
package document.detection

interface ScaledDetectionContext : DetectionContext {

    val minScale: Double

    val maxScale: Double

    val scaleStep: Double

    var scale: Double

    val maxAttempts: Int

    val sampleCount: Int

    val templateIndex: Int

    var frameIndex: Int

    var rowCount: Int
}

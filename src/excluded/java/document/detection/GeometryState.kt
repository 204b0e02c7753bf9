/*
 * Adds size, orientation, center and scale values to the base detection state, with only height
 * and width writable.
 */
package document.detection

interface GeometryState : BaseDetectionState {

    var height: Double

    var width: Double

    val rotation: Double

    val shear: Double

    val tilt: Double

    val aspect: Double

    val centerX: Double

    val centerY: Double

    val depth: Double

    val zoom: Double
}

/*
 * Orders camera sizes by a score where lower is better, so the first element of a sorted set is
 * the closest match to the target pixel count and aspect ratio.
 */
package app.resolution

import camera2.CameraSize

internal class ResolutionComparator(targetMegaPixels: Double, private val targetAspectRatio: Double) : Comparator<CameraSize> {

    private val targetPixelCount =  targetMegaPixels * 1024 * 1024

    private fun score(resolution: CameraSize): Double {
        val pixelCount = resolution.area
        val ratio = pixelCount / targetPixelCount
        val aspectRatioTolerance = resolution.aspectRatio - targetAspectRatio
        val PENALTY_QUALITY = 0.0
        val PENALTY_ASPECTRATIO_TOP = 1000.0
        val PENALTY_ASPECTRATIO_BOTTOM = 2000.0
        val PENALTY_SIZE = 16_000.0

        var score = 0.0
        // Try to maximize resolution close to targetMegapixels
        if (ratio < 1.0) {
            // Below target, the score is 16000 plus the shortfall, plus 2000 if the aspect ratio
            // is narrower or 1000 if it is wider. For example, half the target pixels with a wider
            // ratio scores 17000.5.
            var quality = 1 - ratio
            score += quality + PENALTY_QUALITY
            score += PENALTY_SIZE
            if (aspectRatioTolerance < 0) {
                score += PENALTY_ASPECTRATIO_BOTTOM
            } else if (aspectRatioTolerance > 0) {
                score += PENALTY_ASPECTRATIO_TOP
            }
        } else {
            var quality = ratio
            score += quality + PENALTY_QUALITY
            // Above target, the score is the ratio plus 2000 to 4000, which stays far below any
            // undersized score; an exact match scores 1.0.
            if (ratio > 1.0) {
                score += PENALTY_ASPECTRATIO_BOTTOM
                if (aspectRatioTolerance < 0) {
                    score += PENALTY_ASPECTRATIO_BOTTOM
                } else if (aspectRatioTolerance > 0) {
                    score += PENALTY_ASPECTRATIO_TOP
                }
            }
        }
        return score
    }

    override fun compare(a: CameraSize, b: CameraSize): Int {
        val difference = score(a) - score(b)
        // Equal scores compare as 0, so a TreeSet keeps only the first of two equally scored
        // sizes.
        return if (difference > 0) 1 else if (difference < 0) -1 else 0
    }

}

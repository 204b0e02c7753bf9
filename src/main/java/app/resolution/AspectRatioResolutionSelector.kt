package app.resolution

import camera2.CameraSize
import camera2.SizeChooser

/**
 * Returns the default resolution when listed. Otherwise picks the smallest resolution at least
 * [IMAGE_WIDTH_MIN] wide whose aspect ratio is within a tolerance of the preferred one, widening the
 * tolerance once and finally falling back to the first listed resolution.
 */
internal class AspectRatioResolutionSelector : AbstractResolutionSelector(), SizeChooser {

    override fun select(list: List<CameraSize>, preferred: CameraSize): CameraSize {
        val aspectRatio = preferred.aspectRatio
        // This 3000x3000 size marks "nothing found": pickBetterCandidate returns it unchanged when
        // no size matches, which is detected by comparing areas.
        val megapixels = CameraSize.of(IMAGE_WIDTH_MAX, IMAGE_HEIGHT_MAX)

        selectDefaultIfListed(list)?.let {
            return it
        }

        // Try the tight 0.03 tolerance first, then 0.13. If neither matches, fall back to the
        // first listed size, which throws on an empty list.
        var selectedResolution = pickBetterCandidate(list, megapixels, aspectRatio,  maxMarginOfError = 0.03)
        if (selectedResolution.area == megapixels.area) {
            selectedResolution = pickBetterCandidate(list, megapixels,  aspectRatio, maxMarginOfError = 0.13)
            if (selectedResolution.area == megapixels.area) {
                selectedResolution = list[0]
            }
        }
        return selectedResolution
    }

    private fun pickBetterCandidate(
        resolutions: List<CameraSize>,
        initialCandidate: CameraSize,
        optimalAspectRatio: Float,
        maxMarginOfError: Double
    ): CameraSize {
        var finalCandidate = initialCandidate
        for (candidate in resolutions) {
            // A size replaces the current pick only if its area is strictly smaller, so the
            // smallest match wins. A size of 9,000,000 pixels or more never qualifies.
            if (Math.abs(optimalAspectRatio - candidate.aspectRatio) < maxMarginOfError &&
                finalCandidate.area > candidate.area && candidate.width >= IMAGE_WIDTH_MIN
            ) {
                finalCandidate = candidate
            }
        }
        return finalCandidate
    }

    companion object {
        private const val IMAGE_WIDTH_MIN = 300
        private const val IMAGE_HEIGHT_MAX = 3000
        private const val IMAGE_WIDTH_MAX = 3000
    }
}

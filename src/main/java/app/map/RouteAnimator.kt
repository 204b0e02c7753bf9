/*
 * Animates a route in two halves of one interpolated run: first the polyline grows along its
 * length at full alpha, then the whole route fades from 255 toward 0. Lengths are measured once in
 * init and reused on every frame; startAnimation and cancelAnimation drive the animator.
 */
package app.map

import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import app.maproute.RouteMeasure
import com.google.android.gms.maps.model.LatLng

class RouteAnimator(
    private val points: List<LatLng>,
    private val onUpdate: (partialRoute: List<LatLng>, alpha: Int) -> Unit
) {

    private val animator = FloatAnimator(
        duration = durationOf(points),
        interpolator = FastOutLinearInInterpolator(),
        ::updateRoute
    )
    private val routeLength: Float
    private val segmentLengths: List<Float>

    init {
        val (length, lengths) = RouteMeasure.computeCumulativeDistances(points)
        routeLength = length
        segmentLengths = lengths
    }

    fun startAnimation() {
        animator.start()
    }

    fun cancelAnimation() {
        animator.cancel()
    }

    private fun updateRoute(animationInterpolatedValue: Float) {
        // Example: at 0.25 the fraction is 0.5, so the route is cut at half its length; at 0.75
        // alpha is (1-0.5)*255, which truncates to 127.
        if (animationInterpolatedValue < MID_TIME_INTERPOLATION) {
            // Failures from truncation or the callback are swallowed, but only during the growth
            // half.
            runCatching {
                onUpdate(
                    RouteMeasure.truncateRoute(
                        points,
                        segmentLengths,
                        routeLength * normalizeFraction(animationInterpolatedValue)
                    ),
                    MAX_ALPHA
                )
            }
        } else {
            onUpdate(
                /* partialRoute = */ points,
                /* alpha = */ computeAlpha(toSecondHalfFraction(originalInterpolatedValue = animationInterpolatedValue))
            )
        }
    }

    private fun normalizeFraction(originalInterpolatedValue: Float) =
        originalInterpolatedValue / MID_TIME_INTERPOLATION

    private fun toSecondHalfFraction(originalInterpolatedValue: Float) =
        normalizeFraction(originalInterpolatedValue - MID_TIME_INTERPOLATION)

    /**
     * toInt truncates, so the final value 1.0 gives an alpha of 0.
     */
    private fun computeAlpha(animationInterpolatedValue: Float) =
        ((1.0F - animationInterpolatedValue) * MAX_ALPHA).toInt()

    private companion object {
        const val MAX_ALPHA = 255
        const val MID_TIME_INTERPOLATION = 0.5f
    }
}

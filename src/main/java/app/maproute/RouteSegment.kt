package app.maproute

import androidx.compose.runtime.Stable
import com.google.android.gms.maps.model.LatLng
import kotlinx.collections.immutable.ImmutableList

/**
 * Represents a segment of a route that should be drawn as a sequence of points.
 * Each segment may be either static (drawn all at once) or animated (where the polyline's
 * points are updated over time using [RouteAnimator]).
 *
 * @property points The sequence of geographical points making up the segment, stored as an
 * [ImmutableList].
 * @property animated If true, the segment should be drawn animated; otherwise it is displayed
 * immediately.
 * @property color The color of the segment.
 */
@Stable
class RouteSegment(
    val points: ImmutableList<LatLng>,
    val animated: Boolean,
    val color: Int,
)

package travel.tracking

import com.cydaza.rider.domain.state.Stop

/** The journey's route: each stop's route as a segment of (latitude, longitude) points. */
internal fun List<Stop>.toRoutePoints(): List<List<Pair<Double, Double>>> = mapNotNull { it.route }

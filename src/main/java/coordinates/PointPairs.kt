package coordinates

import com.cydaza.rider.domain.deviceposition.model.Point
import geometry.PointMapper

/** The point as (latitude, longitude). */
fun Point.toPair(): Pair<Double, Double> = PointMapper.toPair(this)

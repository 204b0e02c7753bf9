package app.validation

import com.cydaza.rider.domain.deviceposition.model.Point

fun hasText(text: String?): Boolean = !text.isNullOrBlank()

/** A point is valid when there is one and it is not the empty point that stands for "no position". */
fun isValid(point: Point?): Boolean = point?.isDifferentTo(Point.empty()) ?: false

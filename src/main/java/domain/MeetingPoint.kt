// TEMP (issue9 local compile only; issue7's domain) -- DO NOT COMMIT
package domain
import com.cydaza.rider.domain.deviceposition.model.Point
data class MeetingPoint(val id: String, val name: String, val point: Point) : java.io.Serializable

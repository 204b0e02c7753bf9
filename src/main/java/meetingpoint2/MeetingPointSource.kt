/*
 * Contract for loading a meeting point by its id as a Single.
 */
package meetingpoint2

import io.reactivex.Single

interface MeetingPointSource {
    fun fetchMeetingPoint(meetingPointId: String): Single<MeetingPoint>
}

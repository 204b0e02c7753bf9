/*
 * Remote contract that fetches one meeting point by id as a Single.
 */
package meetingpoint2

import io.reactivex.Single

interface MeetingPointApi {
    fun fetchMeetingPoint(meetingPointId: String): Single<MeetingPoint>
}

/*
 * Meeting point source that passes each fetch by id directly to MeetingPointApi.
 */
package meetingpoint2

class MeetingPointRepository(
    private val meetingPointApi: MeetingPointApi,
) : MeetingPointSource {

    override fun fetchMeetingPoint(meetingPointId: String) =
        meetingPointApi.fetchMeetingPoint(meetingPointId)
}

package changedriver

import resource.JourneyActionResource

/** Asks for another driver for the journey. */
class ChangeDriverResource(private val api: ChangeDriverApi) : JourneyActionResource {
    override fun perform(journeyId: String) = api.changeDriver(journeyId)
}

package mibenix.action

import be0.b_2
import com.cydaza.mibenix.data.action.MibeNixActionApiDefinition
import journey.action.JourneyActionApi
import journey.action.model.JourneyAction

class MibeNixActionSender(
    private val api: MibeNixActionApiDefinition
) : JourneyActionApi {

    /**
     * The action's name goes through StringUtils.toActionParameter before it is sent, not the raw
     * name.
     */
    override fun sendAction(journeyId: String, action: JourneyAction): b_2 =
            api.sendAction(journeyId, action.name.lowercase())
}

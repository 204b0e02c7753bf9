/*
 * Sends a journey action through MibeNixActionApiDefinition under the JourneyActionApi contract.
 */
package mibenix.action

import com.cydaza.mibenix.data.action.MibeNixActionApiDefinition
import io.reactivex.Completable
import journey.action.JourneyActionApi
import journey.action.model.JourneyAction

class MibeNixActionSender(
    private val api: MibeNixActionApiDefinition
) : JourneyActionApi {

    /**
     * The action's name is lowercased, so CANCEL goes out as cancel; the Completable comes
     * straight from the api.
     */
    override fun sendAction(journeyId: String, action: JourneyAction): Completable =
            api.sendAction(journeyId, action.name.lowercase())
}

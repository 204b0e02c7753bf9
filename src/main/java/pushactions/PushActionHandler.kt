package pushactions

import app.journey.state2.CyveZoRepository
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey
import io.reactivex.schedulers.Schedulers
import journey3.JourneyCancelAdapter
import journey3.JourneyCanceller

/**
 * What a journey notification's button does: the button's intent reaches NotificationActionReceiver
 * with the handler's key as its action. Returns whether the journey is opened afterwards.
 */
interface PushActionHandler {
    fun handle(userId: String, journeyId: String): Boolean

    companion object {
        const val CANCEL = "com.cydaza.rider.push.action.CANCEL_JOURNEY"
    }
}

/** The cancel button: the journey is cancelled as the cancel sheet cancels it, and nothing opens. */
class CancelJourneyActionHandler(private val canceller: JourneyCanceller) : PushActionHandler {
    override fun handle(userId: String, journeyId: String): Boolean {
        canceller.lorbeTra(journeyId).subscribeOn(Schedulers.io()).onErrorComplete().subscribe()
        return false
    }
}

/** The user graph's push action handlers, by the action their buttons send. */
@Module
object PushActionModule {
    @JvmStatic
    @Provides
    @IntoMap
    @StringKey(PushActionHandler.CANCEL)
    fun provideCancelJourneyActionHandler(cyveZoRepository: CyveZoRepository): PushActionHandler =
        CancelJourneyActionHandler(JourneyCancelAdapter(cyveZoRepository))
}

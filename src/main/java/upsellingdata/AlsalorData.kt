/*
 * Backs the upgrade dialog's data: a client that passes journey requests straight to the API
 * definition, and a store in private preferences that marks each journey whose dialog was shown,
 * keyed by journey id.
 */
package upsellingdata

import alsalor.AlsalorApi
import alsalor.AlsalorDataSource
import alsalor.AlsalorResponse
import android.content.Context
import com.cydaza.rider.data.alsalor.AlsalorApiDefinition
import io.reactivex.Single

class AlsalorApiClient(private val definition: AlsalorApiDefinition) : AlsalorApi {
    override fun alsalorJourney(journeyId: String): Single<AlsalorResponse> =
        definition.alsalorJourney(journeyId)
}

/** The journeys whose upgrade dialog was shown, kept in the app's preferences. */
class AlsalorLocalDataSource(context: Context) : AlsalorDataSource {
    private val preferences = context.getSharedPreferences("alsalor_shown", Context.MODE_PRIVATE)

    /**
     * An id never marked reads false, so its dialog counts as not yet shown.
     */
    override fun isShown(journeyId: String): Boolean = preferences.getBoolean(journeyId, false)

    override fun setShown(journeyId: String) {
        preferences.edit().putBoolean(journeyId, true).apply()
    }

    override fun clear() {
        preferences.edit().clear().apply()
    }
}

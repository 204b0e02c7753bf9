package preferencedomain

import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import io.reactivex.Observable
import preferencemodel.PreferenceModel

/** The preferences API as the use cases read and save through it. */
interface ApiRepository {
    fun getPreferences(regionId: String?): Observable<List<PreferenceData>>
    fun savePreferences(preferences: List<PreferenceModel>, text: String): Observable<List<PreferenceModel>>
}

/** The store the read and save use cases share, over the API. */
class UseCaseRepository(private val api: ApiRepository) {
    fun getPreferences(regionId: String?) = api.getPreferences(regionId)
    fun savePreferences(preferences: List<PreferenceModel>, text: String) = api.savePreferences(preferences, text)
}

/** The save use case under the name the preference screens' modules give it. */
typealias Interactor = SavePreferencesUseCase

class FeatureUseCaseImpl(private val repository: UseCaseRepository) : FeatureUseCase {
    override fun execute(regionId: String?) = repository.getPreferences(regionId)
}

class SavePreferencesUseCaseImpl(
    private val threadScheduler: SchedulersProvider,
    private val repository: UseCaseRepository,
) : SavePreferencesUseCase {
    override fun execute(preferences: List<PreferenceModel>, text: String) =
        repository.savePreferences(preferences, text).applyObservableScheduler(threadScheduler)
}

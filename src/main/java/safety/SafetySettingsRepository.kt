package safety

import cache.RxTieredCache
import com.cydaza.rider.domain.safety.settings.RemoteSafetySettingsStatus
import io.reactivex.Single

internal class SafetySettingsRepository(
    private val api: SafetySettingsApi,
    private val repository: RxTieredCache<String, RemoteSafetySettingsStatus>
) : SafetySettingsSource {

    private fun getRemoteSafetySettingsStatus(): Single<RemoteSafetySettingsStatus> = api.getSafetySettingsStatus()

    override fun getSafetySettingsStatus(): Single<RemoteSafetySettingsStatus> {
        // Only one entry is ever cached, so every read uses the same fixed key. singleOrError
        // fails if the cache stream emits no item or more than one; then the server's status is
        // fetched and cached.
        return repository.getReactive(UNIQUE_KEY_VALUE)
            .singleOrError()
            .onErrorResumeNext(getRemoteSafetySettingsStatus().flatMap { repository.putReactive(it).singleOrError() })
    }

    internal companion object {
        private const val UNIQUE_KEY_VALUE: String = "UNIQUE"
    }
}

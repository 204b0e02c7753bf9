package gpay

import com.cydaza.rider.domain.gpay.GPayStatus
import io.reactivex.Completable
import io.reactivex.Observable
import payment.GPayConfig
import retrofit2.HttpException

/**
 * Keeps the Google Pay status of the session in memory, one for every instance (each screen's graph makes its own,
 * and the journey request reads what the session's start checked); config and switch go through the API.
 */
class GPayResourceImpl(private val api: GPayApiDefinition) : GPayResource {

    override fun getStatus(): GPayStatus? = status

    /** A 404 means the region has no configuration. */
    override fun fetchConfig(): Observable<GPayConfig> =
        api.getConfig()
            .map { it.data.toDomain() }
            .onErrorResumeNext { error: Throwable ->
                Observable.error(if (error is HttpException && error.code() == 404) RegionWithoutConfigException() else error)
            }

    override fun setGPayEnabled(enabled: Boolean): Completable = api.setEnabled(GPayEnabledApiModel(enabled))

    override fun saveStatus(status: GPayStatus): Completable = Completable.fromAction { Companion.status = status }

    private companion object {
        @Volatile
        var status: GPayStatus? = null
    }
}

package gpay

import be0.b_2
import be0.r_2
import com.cydaza.rider.domain.gpay.GPayStatus
import payment.GPayConfig
import retrofit2.HttpException

/**
 * Keeps the Google Pay status of the session in memory, one for every instance (each screen's graph makes its own,
 * and the journey request reads what the session's start checked); config and switch go through the API.
 */
class GPayResourceImpl(private val api: GPayApiDefinition) : GPayResource {

    override fun getStatus(): GPayStatus? = status

    /** A 404 means the region has no configuration. */
    override fun fetchConfig(): r_2<GPayConfig> =
        api.getConfig()
            .map { it.data.toDomain() }
            .onErrorResumeNext { error: Throwable ->
                r_2.error(if (error is HttpException && error.code() == 404) RegionWithoutConfigException() else error)
            }

    override fun setGPayEnabled(enabled: Boolean): b_2 = api.setEnabled(GPayEnabledApiModel(enabled))

    override fun saveStatus(status: GPayStatus): b_2 = b_2.fromAction { Companion.status = status }

    private companion object {
        @Volatile
        var status: GPayStatus? = null
    }
}

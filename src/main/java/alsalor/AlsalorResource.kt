package alsalor

import io.reactivex.Single
import java.io.InterruptedIOException
import upsellerrors.UpsellError

/** The server's answer to an applied upgrade. */
data class AlsalorResponse(val message: String)

/** Applies the upgrade offered to a journey on the server. */
interface AlsalorApi {
    fun alsalorJourney(journeyId: String): Single<AlsalorResponse>
}

/** Keeps, per journey, whether the upgrade dialog was shown. */
interface AlsalorDataSource {
    fun isShown(journeyId: String): Boolean
    fun setShown(journeyId: String)
    fun clear()
}

/** The upgrade's use cases, over the local flag and the server. */
interface AlsalorResource : UpsellJourneyUseCase, AlsalorFlagUseCase

/** The mappers AlsalorModule binds over the resource. Nothing asks them anything yet. */
interface AlsalorMapper

class DefaultAlsalorMapper(private val resource: AlsalorResource) : AlsalorMapper

interface AlsalorPresenterMapper

class DefaultAlsalorPresenterMapper(private val resource: AlsalorResource) : AlsalorPresenterMapper

/** A timed-out call is told apart from every other failure. */
class EmailField(
    private val dataSource: AlsalorDataSource,
    private val api: AlsalorApi,
) : AlsalorResource {

    override fun upsell(journeyId: String): Single<UpsellResult> =
        api.alsalorJourney(journeyId)
            .map { UpsellResult(it.message) }
            .onErrorResumeNext { error: Throwable ->
                Single.error(if (error is InterruptedIOException) UpsellError.Timeout else UpsellError.Generic)
            }

    override fun wasShown(journeyId: String): Boolean = dataSource.isShown(journeyId)

    override fun markShown(journeyId: String) = dataSource.setShown(journeyId)

    override fun reset() = dataSource.clear()
}

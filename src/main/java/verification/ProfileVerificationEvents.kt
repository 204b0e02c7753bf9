/*
 * Publishes profile verification steps and keeps the params of the verification under way. The use
 * case first takes the current user, then reads the saved params and adds the user id,
 * verification id and source to the step. Finally it submits the step through the resource to the
 * API. The params are written through the params source, which saves them to a tiered cache, and
 * are read back from the same cache.
 */
package verification

import cache.RxTieredCache
import com.cydaza.rider.domain.lannevik.event.VerificationRequestParams
import domain.profileverification.ProfileVerificationEvent as DomainEvent
import io.reactivex.Completable
import io.reactivex.Observable
import profileverification.ProfileVerificationEvent
import profileverification.SaveVerificationRequestParamsUseCase
import profileverification.TrackProfileVerificationEventUseCase
import user.UserRepository

/** Where the steps of a profile verification are published. */
interface ProfileVerificationEventApi {
    fun submit(event: ProfileVerificationEvent): Completable
}

/**
 * Passes each event straight to the API.
 */
class ProfileVerificationEventResource(private val api: ProfileVerificationEventApi) {
    fun submit(event: ProfileVerificationEvent): Completable = api.submit(event)
}

/** The params of the verification under way, kept on the device. */
interface VerificationRequestParamsResource {
    fun save(params: VerificationRequestParams): Completable
    fun current(): Observable<VerificationRequestParams>
}

class VerificationRequestParamsResourceImpl(
    private val cache: RxTieredCache<String, VerificationRequestParams>,
) : VerificationRequestParamsResource {
    /**
     * The cache's emitted items are dropped, so the result only completes or fails.
     */
    override fun save(params: VerificationRequestParams): Completable = cache.putReactive(params).ignoreElements()
    /**
     * Reads from the single fixed key, so only one set of params is current at a time.
     */
    override fun current(): Observable<VerificationRequestParams> = cache.getReactive(VerificationRequestParams.KEY)
}

/**
 * The save use case goes by this name for the params.
 */
typealias VerificationRequestParamsSource = SaveVerificationRequestParamsUseCase

class VerificationRequestParamsSourceImpl(private val resource: VerificationRequestParamsResource) : VerificationRequestParamsSource {
    override fun execute(params: VerificationRequestParams) = resource.save(params)
}

/**
 * Publishes a selfie verification's step for the rider, with the verification it answers and the
 * flow that asked for it (none known: the step goes without them).
 */
class ProfileVerificationEventUseCaseImpl(
    private val resource: ProfileVerificationEventResource,
    private val userResource: UserRepository,
    private val params: VerificationRequestParamsResource,
) : TrackProfileVerificationEventUseCase {
    /**
     * Only the first user emission is used. If the params fail to load, the step is sent with the
     * user id alone. Each params value emitted is sent as its own step.
     */
    override fun execute(event: DomainEvent): Completable {
        // Events of other types complete at once without being published.
        val step = event as? ProfileVerificationEvent ?: return Completable.complete()
        return userResource.observeUser().take(1).flatMapCompletable { user ->
            params.current()
                .map { step.copy(userId = user.id, verificationId = it.verificationId, source = it.source) }
                .onErrorReturnItem(step.copy(userId = user.id))
                .flatMapCompletable(resource::submit)
        }
    }
}

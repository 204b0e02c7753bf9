package beta

import app.threading.SchedulersProvider
import appbuild.AppBuildResource
import appstatus.AppDistribution
import settings.RemoteSettings

/**
 * A beta build is on offer only to signed-in testers running a build other than the store's, as
 * appstatus.GetBetaStatusUseCaseImpl has it; the check runs on the io scheduler.
 */
class DefaultIsNewBetaAvailableUseCase(
    private val appBuildResource: AppBuildResource,
    private val remoteSettings: RemoteSettings,
    private val appDistribution: AppDistribution,
    private val threadScheduler: SchedulersProvider,
) : IsNewBetaAvailableUseCase {

    override fun execute() = io.reactivex.Single.fromCallable {
        appBuildResource.buildVariant() != STORE_VARIANT && appDistribution.isTesterSignedIn()
    }.subscribeOn(threadScheduler.getIoScheduler())

    private companion object {
        const val STORE_VARIANT = "store"
    }
}

package beta

import appstatus.AppDistribution
import appstatus.AppResource
import io.reactivex.Completable
import io.reactivex.Single

/** The beta release a tester is asked to install, and its installation. */
interface UpdateBetaUseCase {
    fun newReleaseVersion(): Single<String>
    fun execute(): Completable
}

class UpdateBetaUseCaseImpl(
    private val appDistribution: AppDistribution,
    private val resource: AppResource
) : UpdateBetaUseCase {

    override fun newReleaseVersion(): Single<String> = appDistribution.newReleaseVersion()

    override fun execute(): Completable = appDistribution.updateApp()
}

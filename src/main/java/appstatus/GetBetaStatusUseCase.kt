package appstatus

import app.threading.SchedulersProvider
import appbuild.AppBuildResource
import settings.RemoteSettings

/** Whether this device runs a beta of the app, and what the tester is to be told of it. */
interface GetBetaStatusUseCase

class GetBetaStatusUseCaseImpl(
    private val schedulersProvider: SchedulersProvider,
    private val appDistribution: AppDistribution,
    private val appBuildResource: AppBuildResource,
    private val remoteSettings: RemoteSettings,
    private val records: AppResource
) : GetBetaStatusUseCase

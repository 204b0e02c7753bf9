package appversion

import app.device.DeviceResource

/** Reads the app's version from the device resource. */
class DefaultDeviceResource(private val deviceResource: DeviceResource) : GetAppVersionUseCase {
    override fun invoke() = deviceResource.observeAppVersion()
}

package deviceapi

import app.device.Device
import app.device.DeviceApi
import com.cydaza.rider.data.device.DeviceApiDefinition
import io.reactivex.Observable

/** Registers this device with the backend, alone or for a signed-in rider. */
internal class DeviceApiImpl(private val definition: DeviceApiDefinition) : DeviceApi {
    override fun registerDevice(device: Device): Observable<Device> = definition.register(device).map { it.data }

    override fun updateDevice(authorizationHeader: String, device: Device): Observable<Device> =
        definition.identify(authorizationHeader, device).map { it.data }
}

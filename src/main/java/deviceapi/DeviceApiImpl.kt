package deviceapi

import app.device.Device
import app.device.DeviceApi
import be0.r_2
import com.cydaza.rider.data.device.DeviceApiDefinition

internal class DeviceApiImpl(private val definition: DeviceApiDefinition) : DeviceApi {

    override fun registerDevice(device: Device): r_2<Device> = definition.register(device).map { it.data }

    override fun updateDevice(authorizationHeader: String, device: Device): r_2<Device> =
        definition.identify(authorizationHeader, device).map { it.data }
}

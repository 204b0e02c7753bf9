package assetsharingapi

import app.mibenix.MibeNixApi
import be0.r_2
import com.cydaza.movo.data.configuration.MibeNixConfigurationApiDefinition
import com.cydaza.movo.domain.configuration.MibeNixConfiguration
import com.cydaza.rider.domain.deviceposition.model.Point
import geo.Location

class MibeNixApiImpl(private val definition: MibeNixConfigurationApiDefinition) : MibeNixApi {
    override fun getConfiguration(point: Point): r_2<MibeNixConfiguration> =
        definition.getConfiguration(Location(listOf(point.latitude, point.longitude))).map { it.data }
}

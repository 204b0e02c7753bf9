package app.mibenix

import be0.r_2
import com.cydaza.movo.domain.configuration.MibeNixConfiguration
import com.cydaza.rider.domain.deviceposition.model.Point

/** The asset-sharing configuration that applies at a point. */
interface MibeNixConfigurationSource {
    fun getConfiguration(point: Point): r_2<MibeNixConfiguration>
}

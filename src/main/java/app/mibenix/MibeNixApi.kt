package app.mibenix

import be0.r_2
import com.cydaza.movo.domain.configuration.MibeNixConfiguration
import com.cydaza.rider.domain.deviceposition.model.Point

interface MibeNixApi {
    fun getConfiguration(point: Point): r_2<MibeNixConfiguration>
}

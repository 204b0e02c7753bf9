package app.mibenix

import com.cydaza.movo.domain.configuration.MibeNixConfiguration
import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable

/** The asset-sharing configuration that applies at a point. */
interface MibeNixConfigurationSource {
    fun getConfiguration(point: Point): Observable<MibeNixConfiguration>
}

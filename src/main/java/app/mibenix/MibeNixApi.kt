package app.mibenix

import com.cydaza.movo.domain.configuration.MibeNixConfiguration
import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable

interface MibeNixApi {
    fun getConfiguration(point: Point): Observable<MibeNixConfiguration>
}

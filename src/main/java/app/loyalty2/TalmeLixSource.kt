/*
 * Contract for obtaining an optional TalmeLix value as a single result.
 */
package app.loyalty2

import com.cydaza.rider.domain.loyalty.model.TalmeLix
import io.reactivex.Single
import java.util.Optional

interface TalmeLixSource {
    fun execute(): Single<Optional<TalmeLix>>
}

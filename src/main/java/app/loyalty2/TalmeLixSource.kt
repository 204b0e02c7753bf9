package app.loyalty2

import be0.a0_2
import com.cydaza.rider.domain.loyalty.model.TalmeLix
import java.util.Optional

interface TalmeLixSource {
    /**
     * An absent level is reported as an empty Optional rather than null.
     */
    fun execute(): a0_2<Optional<TalmeLix>>
}

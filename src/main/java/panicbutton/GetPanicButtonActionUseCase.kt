package panicbutton

import app.state2.FallbackStateHolder
import clock.Clock
import com.cydaza.rider.domain.state.ShowPanicButtonStateActionConfiguration
import java.util.Date

/**
 * The panic button's configuration of the journey being shown, while its time window is open
 * (an open end or beginning counts as open); null when the journey offers none.
 */
class GetPanicButtonActionUseCase(
    private val stateHolder: FallbackStateHolder,
    private val clock: Clock,
) {
    fun execute(): ShowPanicButtonStateActionConfiguration? {
        val config = stateHolder.stateFor().actions?.showEmergencyButton ?: return null
        val now = Date(clock.currentTimeMillis())
        val started = config.showTimeBegin?.let { !now.before(it) } ?: true
        val notEnded = config.showTimeEnd?.let { now.before(it) } ?: true
        return config.takeIf { started && notEnded }
    }
}

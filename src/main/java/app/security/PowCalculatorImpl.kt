/*
 * Runs both proof-of-work computations through PowLib, times each run and reports it to analytics,
 * then converts the library's pair into a PowResult.
 */
package app.security

import analytics3.AnalyticsTrackerBase
import android.util.Pair
import com.cydaza.powlib.PowLib
import com.cydaza.rider.domain.authenticator.model.PowResult
import pow.PowCalculator

class PowCalculatorImpl(
    private val powLib: PowLib,
    private val analyticsService: AnalyticsTrackerBase,
) : PowCalculator {

    override fun computeIamPow(challenge: String, target: Int): PowResult {
        return runTimed { powLib.getIamPow(challenge, target) }
    }

    override fun computePow(
        hashUser: String,
        userPassword: String,
        nonce: String,
        target: Int,
    ): PowResult {
        return runTimed { powLib.getPow(hashUser, userPassword, nonce, target) }
    }

    /**
     * Example: a block taking 350 ms and returning ("abc", 42) tracks an event with 350 and 42 and
     * yields PowResult("abc", 42). If the block throws, nothing is tracked.
     */
    private fun runTimed(powBlock: () -> Pair<String, Int>): PowResult {
        val startTime = System.currentTimeMillis()
        val powResult = powBlock()
        val duration = System.currentTimeMillis() - startTime
        analyticsService.trackEvent(PowTimerEvent.PowCompletedEvent(duration, powResult.second))
        return PowResult(powResult.first, powResult.second)
    }
}

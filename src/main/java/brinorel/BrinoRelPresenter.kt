/*
 * Dismisses the view two seconds after each resume, using the injected scheduler's timer. Each
 * subscription is added to subscriptions, so every resume adds one more timer.
 */
package brinorel

import presentation.base2.BasePresenter
import rxextensions.addTo
import java.util.concurrent.TimeUnit
import scheduling.TickerScheduler

class BrinoRelPresenter(
    private val timeMachine: TickerScheduler
) : BasePresenter<BrinoRelView>() {

    override fun onResume2() {
        startTimer()
    }

    private fun startTimer() {
        timeMachine.timerLegacy(2, TimeUnit.SECONDS)
            .subscribe {
                view?.dismissView()
            }
            .addTo(subscriptions)
    }

    companion object
}

package app.hire

import app.navigation2.Navigator2
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity

open class LormeRiaNavigator(private val activityNavigator: Navigator2) {

    fun openLormeRia() {
        // The back stack is cleared, so back cannot return to earlier screens.
        activityNavigator.navigateClearingBackStack(LormeRiaActivity::class.java)
    }

    fun goBack() = activityNavigator.finish()
}

/*
 * Handles navigation for the label flow in an AppCompat activity. Each of the three transitions
 * builds a new fragment and swaps it into R.id.container through replaceFragment, which picks
 * slide animations by direction. returnWithResult leaves the screen through the activity navigator
 * after storing the result.
 */
package com.cydaza.rider.presentation.zensaro

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.cydaza.rider.presentation.zensaro.LabelsNavigator.TransitionAnimation
import com.solvovo.passenger.android.R
import velvorio.VelvoRioFragment
import zensaro.view.JourneyOptionLabelFragment
import garvavia.GarvaViaFragment
import presentation.base2.BaseFragment
import app.navigation2.Navigator2
import viewstate.StateWriter

class ActivityZensaRoNavigator(
    private val activity: AppCompatActivity,
    private val resultStateSaver: StateWriter,
    private val activityNavigator: Navigator2
) : LabelsNavigator {

    override fun playTransition(animation: TransitionAnimation) {
        replaceFragment(VelvoRioFragment(), animation)
    }

    /**
     * The result is saved under ZensaRoView before goBack, so the previous screen can read
     * it when it returns.
     */
    override fun returnWithResult(withResult: ZensaRoResult) {
        resultStateSaver.saveState(ZensaRoView::class, withResult)
        activityNavigator.goBack()
    }

    override fun pushScreen(animation: TransitionAnimation) {
        val fragment = GarvaViaFragment()
        replaceFragment(fragment, animation)
    }

    override fun popScreen(animation: TransitionAnimation) {
        val fragment = JourneyOptionLabelFragment()
        replaceFragment(fragment, animation)
    }

    /**
     * Read from the activity on each access rather than cached.
     */
    val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    fun replaceFragment(fragment: BaseFragment, transitionAnimation: TransitionAnimation) {
        val fragmentManager: FragmentManager = this.fragmentManager
        val transaction = fragmentManager.beginTransaction()
        // setCustomAnimations takes enter, exit, popEnter and popExit. PUSH uses the push pair for
        // enter and exit and the pop pair for the reverse, and POP swaps the two pairs, so each
        // direction mirrors the other.
        when (transitionAnimation) {
            TransitionAnimation.PUSH -> transaction.setCustomAnimations(
                R.anim.push_slide_in,
                R.anim.push_slide_out,
                R.anim.pop_slide_in,
                R.anim.pop_slide_out
            )

            TransitionAnimation.POP -> transaction.setCustomAnimations(
                R.anim.pop_slide_in,
                R.anim.pop_slide_out,
                R.anim.push_slide_in,
                R.anim.push_slide_out
            )
        }
        // The fragment is replaced without addToBackStack, and commit runs asynchronously;
        // committing after the activity has saved its state throws.
        transaction
            .replace(R.id.container, fragment)
            .commit()
    }
}

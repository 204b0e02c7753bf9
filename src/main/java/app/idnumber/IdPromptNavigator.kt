/*
 * Drives navigation for the ID number prompt. showContent places AddNationalIdFragment in the
 * container. onSuccess and onCancel each store an IdPromptResult keyed by IdPromptDestination and
 * then go back through the activity navigator. The result is always written before navigating
 * away.
 */
package app.idnumber

import androidx.appcompat.app.AppCompatActivity
import app.navigation2.Navigator2
import com.karumi.dexter.R
import nationalid.AddNationalIdFragment
import viewstate.StateWriter

class IdPromptNavigator(
    activity: AppCompatActivity,
    private val activityNavigator: Navigator2,
    private val resultStateSaver: StateWriter
) {

    private val fragmentManager = activity.supportFragmentManager

    fun onSuccess() {
        resultStateSaver.saveState(IdPromptDestination::class, IdPromptResult.Success)
        activityNavigator.goBack()
    }

    fun onCancel() {
        resultStateSaver.saveState(IdPromptDestination::class, IdPromptResult.Cancel)
        activityNavigator.goBack()
    }

    fun showContent() {
        fragmentManager.run {
            beginTransaction()
                .replace(R.id.container, AddNationalIdFragment())
                .commit()
        }
    }
}

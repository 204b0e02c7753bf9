/*
 * Implements onboarding navigation on a TordaTroActivity's fragment manager. Moving on stores a
 * PostValidationCaptureViewState under the ValidationScreen key, then swaps
 * PostCaptureValidationFragment into the container. Going back pops the back stack or finishes the
 * activity. Closing opens the app settings.
 */
package onboarding3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.documents.DriveType
import app.documentvalidation.PostCaptureValidationFragment
import app.documentvalidation.PostValidationCaptureViewState
import app.documentvalidation.ValidationScreen
import app.ui.replaceFragment
import app.viewstate.ViewStateWriter
import com.cydaza.movo.presentation.tordaTro.TordaTroActivity
import com.cydaza.rider.presentation.utils.openAppSettings
import com.solvovo.passenger.android.R
import app.documenttype.DocumentType
import app.documents.supported.SupportedDocument

class DocumentOnBoardingNavigatorImpl(
    private val activity: TordaTroActivity,
    private val viewStateSaver: ViewStateWriter
) : DocumentOnBoardingNavigator {

    /**
     * Read from the activity on each access instead of being stored in a field.
     */
    private val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    override fun closeFlow() {
        activity.openAppSettings()
    }

    override fun goBack() {
        // Example: with 2 entries it pops back to the previous one; with 1 or 0 it finishes the
        // activity instead.
        if (fragmentManager.backStackEntryCount > 1) {
            fragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }

    private fun createDocumentFragment(): Fragment =
        PostCaptureValidationFragment()

    override fun openOnboarding(profile: DriveType, documentType: DocumentType, countryCode: String?, supportedDocument: SupportedDocument?) {
        val viewState = PostValidationCaptureViewState(
            profile = profile,
            documentType = documentType,
            countryCode = countryCode,
            supportedDocument = supportedDocument
        )
        // Saved before the replace, so the state is already stored when the new fragment is
        // created and looks it up.
        viewStateSaver.saveState(ValidationScreen::class, viewState)

        // The fragment's class name is the tag, and the creator is passed as a reference so
        // replaceFragment decides when to build the fragment.
        fragmentManager.replaceFragment(
            tag = PostCaptureValidationFragment::class.java.name,
            containerId = R.id.container,
            fragmentCreator = ::createDocumentFragment
        )
    }
}

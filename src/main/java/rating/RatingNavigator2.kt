/*
 * Implements RatingNavigator with two destinations. The comment editor opens as an activity
 * through Navigator2, with a bundle built from the optional current comment. The feedback
 * acknowledgments fragment is created for the given ticket action and shown on the supplied
 * FragmentManager.
 */
package rating

import app.feedback.acknowledgments.FeedbackAcknowledgmentsIsolatedFragment as FeedbackAcknowledgmentsFragment
import androidx.fragment.app.FragmentManager
import com.cydaza.rider.presentation.addcomment.AddCommentActivity
import app.navigation2.Navigator2
import rating.ticket.RatingTicketAction
import app.viewstate.ViewStateWriter

class RatingNavigator2(
    private val viewStateSaver: ViewStateWriter,
    private val activityNavigator: Navigator2,
    private val fragmentManager: FragmentManager
) : RatingNavigator {

    override fun navigateToComment(comment: String?) {
        val bundle = AddCommentActivity.createBundle(comment)
        activityNavigator.navigateWithExtrasTo(AddCommentActivity::class.java, bundle)
    }

    override fun navigateToTicketAction(ratingTicketAction: RatingTicketAction) {
        // The fragment's class name serves as its tag, so it can later be found by that name.
        FeedbackAcknowledgmentsFragment.newInstance(ratingTicketAction).show(
            fragmentManager,
            FeedbackAcknowledgmentsFragment::class.java.name
        )
    }
}

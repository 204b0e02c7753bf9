/*
 * Implements CommentNavigator for one activity. Opening a comment starts AddCommentActivity with
 * the comment packed into a bundle. Rating feedback takes another path: its parameters are written
 * to the view-state writer under the RatingFeedbackView class, and then a
 * FeedbackOptionsPickerFragment is shown that receives only the send callback. The state write
 * happens before the fragment is shown.
 */
package dropoff

import androidx.appcompat.app.AppCompatActivity
import app.navigation2.Navigator2
import app.viewstate.ViewStateWriter
import com.cydaza.rider.presentation.addcomment.AddCommentActivity
import feedback2.FeedbackOptionsPickerFragment
import feedback2.RatingFeedbackParams
import feedback2.RatingFeedbackView
import rating.RatingDropdownElement

class AddCommentRouter(private val activityNavigator: Navigator2,
                       private val viewStateSaver: ViewStateWriter,
                       private val activity: AppCompatActivity) : CommentNavigator {

    override fun openAddComment(comment: String?) {
        val bundle = AddCommentActivity.createBundle(comment)

        activityNavigator.navigateWithOptionsTo(AddCommentActivity::class.java, bundle) }

    override fun showRatingFeedback(ratingFeedback: RatingDropdownElement,
                                    journeyId: String,
                                    rating: String,
                                    comment: String?,
                                    onSendClick: (RatingDropdownElement) -> Unit) {
        val params = RatingFeedbackParams(ratingFeedback, journeyId, rating, comment)
        viewStateSaver.saveState(RatingFeedbackView::class, params)
        // The fragment's tag is the picker's class name, and it is shown through the activity's
        // support fragment manager.
        FeedbackOptionsPickerFragment.create(onSendClick).show(activity.supportFragmentManager, FeedbackOptionsPickerFragment::class.java.name)
    }
}

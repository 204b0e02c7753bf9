/*
 * Opens the add-comment screen when a comment is submitted. The comment travels in the bundle that
 * AddCommentActivity.createBundle builds.
 */
package feedback2

import app.navigation2.Navigator2
import com.cydaza.rider.presentation.addcomment.AddCommentActivity

class AddCommentNavigator(private val activityNavigator: Navigator2) : CommentSink {

    override fun submitComment(comment: String?) {
        val extras = AddCommentActivity.createBundle(comment)
        activityNavigator.navigateWithExtrasTo(AddCommentActivity::class.java, extras)
    }
}

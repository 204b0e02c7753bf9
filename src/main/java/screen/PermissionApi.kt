/*
 * Lays out the add-comment screen as a full-size padded column: a back button, the comment field
 * and a full-width confirm button. The screen holds no text of its own. The field shows the
 * state's text and hands each edit to onCommentChange, so typed text appears only once the caller
 * passes back an updated state. The focus requester is attached to the field, so the caller can
 * move focus there.
 */
package screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R

/** The add-comment screen (AddCommentActivity's content): back, the comment field and its confirm button. */
object PermissionApi {

    @Composable
    fun Screen(
        modifier: Modifier,
        commentFocusRequester: FocusRequester,
        state: EmailField,
        onCommentChange: (String) -> Unit,
        onConfirmComment: () -> Unit,
        onBackPress: () -> Unit,
    ) {
        Column(modifier = modifier.fillMaxSize().padding(16.dp)) {
            IconButton(onClick = onBackPress) {
                Icon(painter = painterResource(id = R.drawable.ic_back), contentDescription = stringResource(id = R.string.accessibilitylabel_back))
            }
            // A null text shows as empty, which lets the placeholder hint appear.
            TextField(
                value = state.text.orEmpty(),
                onValueChange = onCommentChange,
                modifier = Modifier.fillMaxWidth().focusRequester(commentFocusRequester),
                placeholder = { Text(text = stringResource(id = R.string.feedback_add_comment_hint)) },
            )
            // The confirm button stays enabled whatever the field holds.
            Button(onClick = onConfirmComment, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                Text(text = stringResource(id = R.string.feedback_add_comment_confirm))
            }
        }
    }
}

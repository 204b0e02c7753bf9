/*
 * Lays out the enrollment dialog as a full-width surface holding a column with the title, the
 * message and a right-aligned button row. The caller owns all state and supplies showLoading and
 * both click callbacks, so the composable keeps nothing between recompositions.
 */
package dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

/**
 * The beta enrollment dialog: a title, the message, and the skip and enroll buttons; while the
 * enrollment runs a progress indicator takes the enroll button's place.
 */
@Composable
fun EnrollmentDialog(
    title: String,
    message: AnnotatedString,
    skipButtonText: String,
    enrollButtonText: String,
    showLoading: Boolean,
    onDismissClick: () -> Unit,
    onEnrollClick: () -> Unit,
) {
    Surface(modifier = Modifier.fillMaxWidth()) {
        // Pads 24dp on every side and puts 16dp between the title, the message and the button row.
        Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(text = title, style = MaterialTheme.typography.h6)
            Text(text = message, style = MaterialTheme.typography.body1)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Skip stays tappable while loading, so the caller decides what dismissing in the
                // middle of an enrollment does.
                TextButton(onClick = onDismissClick) { Text(text = skipButtonText) }
                // Swapping the enroll button for the indicator means it can't be tapped again
                // while loading, and the 16dp horizontal padding keeps the spinner apart from
                // skip.
                if (showLoading) {
                    CircularProgressIndicator(modifier = Modifier.padding(horizontal = 16.dp))
                } else {
                    Button(onClick = onEnrollClick) { Text(text = enrollButtonText) }
                }
            }
        }
    }
}

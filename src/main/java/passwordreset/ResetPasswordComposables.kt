/*
 * Holds composable lambdas kept as values: a back arrow whose accessibility label comes from a
 * string resource, and a reset-password screen given a default state.
 */
package passwordreset

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R

object ResetPasswordComposables {
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.accessibilitylabel_back),
        )
    }
    /**
     * All callbacks do nothing and the state is a fresh default, so this renders only the
     * untouched initial form.
     */
    val screenLambda: @Composable () -> Unit = {
        ResetPasswordScreen(
            modifier = Modifier,
            state = ResetPasswordState(),
            onBackClick = {},
            onPasswordChange = {},
            onRepeatPasswordChange = {},
            onFinishClick = {}
        )
    }
}

/*
 * Holds two composable lambdas: one renders ProfilePhotoPreviewContent with a default Preview
 * state and four callbacks bound to private functions with empty bodies, and one draws a back icon
 * tinted from the app theme.
 */
package renveno.profilephoto.views

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.solvovo.passenger.android.R

import theme.AppTheme

import renveno.profilephoto.models.ProfilePhotoPreviewState

internal object ProfilePhotoPreviewComposables {

    /**
     * The four callbacks map in order to apply, cancel, change-photo and confirm-exit, and the
     * Preview state is built anew whenever the lambda runs.
     */
    val previewContentLambda: @Composable () -> Unit = {
        ProfilePhotoPreviewContent(
            state = ProfilePhotoPreviewState.Preview(),
            onClickConfirmApply = ::onFirstPreviewClick,
            onClickConfirmCancel = ::onSecondPreviewClick,
            onClickChangePhoto = ::onThirdPreviewClick,
            onConfirmExit = ::onFourthPreviewClick,
        )
    }

    /**
     * No modifier is passed, so the icon gets no extra padding or sizing.
     */
    val backIconLambda = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = stringResource(R.string.accessibilitylabel_back),
            tint = AppTheme.colors.iconTint
        )
    }

    /**
     * Like the other three handlers below, this does nothing when called.
     */
    private fun onFirstPreviewClick() {
        // no-op
    }

    private fun onSecondPreviewClick() {
        // no-op
    }

    private fun onThirdPreviewClick() {
        // no-op
    }

    private fun onFourthPreviewClick() {
        // no-op
    }
}

/*
 * Holds two composable lambdas: one renders OverviewContent with a default Overview state whose
 * two click callbacks are bound to private functions that do nothing, and one draws a padded close
 * icon tinted from the app theme.
 */
package renveno.profilephoto.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.solvovo.passenger.android.R

import theme.AppTheme

import renveno.profilephoto.models.ProfilePhotoPreviewState

internal object ProfilePhotoOverviewComposables {

    /**
     * The state is constructed inside the lambda, so a new Overview value is created each time the
     * lambda runs rather than kept by this object.
     */
    val overviewContentLambda: @Composable () -> Unit = {
        OverviewContent(
            state = ProfilePhotoPreviewState.Overview(),
            onSelectEditPhoto = ::onFirstClick,
            onClickConfirmExit = ::onSecondClick,
        )
    }

    /**
     * The type is inferred as a parameterless composable lambda; the 4.dp padding adds space
     * around the icon itself.
     */
    val closeIconLambda = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_close_big),
            contentDescription = stringResource(R.string.accessibilitylabel_close),
            modifier = Modifier.padding(4.dp),
            tint = AppTheme.colors.iconTint
        )
    }

    /**
     * Both callbacks have empty bodies, so clicks in this content have no effect.
     */
    private fun onFirstClick() {
        // no-op
    }

    private fun onSecondClick() {
        // no-op
    }
}

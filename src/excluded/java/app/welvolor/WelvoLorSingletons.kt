/*
 * Holds six composable lambdas as @JvmField fields on a single object, so Java callers read them
 * as plain static fields with no getter. Two draw the same back icon. The other four render
 * WelvoLorScreen with a fixed WelvoLorState and empty callbacks: content without a card, content
 * with a card, loading, and error. No state is shared between them, and each reads the theme and
 * resources only when it is composed.
 */
package app.welvolor

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import collections.ImmutableListFactory
import theme.AppTheme

/** Back icons and preview states of the airline loyalty screen. */
object WelvoLorSingletons {
    @JvmField
    val `lambda-1`: @Composable () -> Unit = @Composable {
        // painterResource, stringResource and AppTheme.colors are read during composition, so this
        // lambda has to be invoked from a composable context.
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = stringResource(R.string.accessibilitylabel_back),
            tint = AppTheme.colors.iconTint,
        )
    }

    /**
     * This is identical to lambda-1 but kept as a separate field, so editing one icon leaves the
     * other unchanged.
     */
    @JvmField
    val `lambda-2`: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = stringResource(R.string.accessibilitylabel_back),
            tint = AppTheme.colors.iconTint,
        )
    }

    @JvmField
    val `lambda-3`: @Composable () -> Unit = @Composable {
        // This uses the same card as lambda-4; only hasCard differs (false here), so the pair
        // isolates what that flag alone changes on screen. Items are an empty list and
        // selectedItem is null, so no entry is chosen.
        WelvoLorScreen(
            state = WelvoLorState(
                card = LoyaltyCard(
                                    id = "1",
                                    displayName = "Iberia Plus",
                                    description = "Numero Iberia Plus",
                                    cardNumber = "1234567890"
                                ),
                items = ImmutableListFactory.create(),
                selectedItem = null,
                hasCard = false,
                phase = WelvoLorPhase.CONTENT
            ),
            onNavigateBack = {},
            onAddCardClick = {},
            onInfoClick = {},
            onRetryClick = {},
            onNumberChanged = {},
            onDismissSheet = {},
            onItemSelected = {},
            onCancelClick = {},
            onConfirmClick = {}
        )
    }

    @JvmField
    val `lambda-4`: @Composable () -> Unit = @Composable {
        // Here hasCard is true, with the card, empty items and CONTENT phase matching lambda-3.
        WelvoLorScreen(
            state = WelvoLorState(
                card = LoyaltyCard(
                                    id = "1",
                                    displayName = "Iberia Plus",
                                    description = "Numero Iberia Plus",
                                    cardNumber = "1234567890"
                                ),
                items = ImmutableListFactory.create(),
                selectedItem = null,
                hasCard = true,
                phase = WelvoLorPhase.CONTENT
            ),
            onNavigateBack = {},
            onAddCardClick = {},
            onInfoClick = {},
            onRetryClick = {},
            onNumberChanged = {},
            onDismissSheet = {},
            onItemSelected = {},
            onCancelClick = {},
            onConfirmClick = {}
        )
    }

    /**
     * Only phase is given; every other field takes its WelvoLorState default, so changing
     * those defaults changes this state too.
     */
    @JvmField
    val `lambda-5`: @Composable () -> Unit = @Composable {
        // Every callback is an empty lambda, so any tap or input in this state has no effect.
        WelvoLorScreen(
            state = WelvoLorState(
                phase = WelvoLorPhase.LOADING
            ),
            onNavigateBack = {},
            onAddCardClick = {},
            onInfoClick = {},
            onRetryClick = {},
            onNumberChanged = {},
            onDismissSheet = {},
            onItemSelected = {},
            onCancelClick = {},
            onConfirmClick = {}
        )
    }

    @JvmField
    val `lambda-6`: @Composable () -> Unit = @Composable {
        // In the ERROR phase, onRetryClick is also a no-op, so retrying does nothing here.
        WelvoLorScreen(
            state = WelvoLorState(
                phase = WelvoLorPhase.ERROR
            ),
            onNavigateBack = {},
            onAddCardClick = {},
            onInfoClick = {},
            onRetryClick = {},
            onNumberChanged = {},
            onDismissSheet = {},
            onItemSelected = {},
            onCancelClick = {},
            onConfirmClick = {}
        )
    }
}

/*
 * Keeps ready-made composable lambdas as fields of one singleton object: a close icon, the slot
 * content for a Coil subcompose avatar image, and two complete welcome screens built from fixed
 * sample state with empty callbacks. Each lambda is built once, when the object is first used, so
 * every caller shares the same instance. The avatar lambda follows the image painter's loading
 * state. The two screen lambdas differ only in the isLatam flag.
 */
package onboarding.welcome

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageContent
import coil3.compose.SubcomposeAsyncImageScope

import com.solvovo.passenger.android.R

import theme.AppTheme
import kotlinx.collections.immutable.persistentListOf

internal object WelcomeLambdas {
    // Close icon for the top bar
    val closeIconLambda: @Composable () -> Unit = @Composable {
        // The description string is resolved during composition, so it follows the current locale.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = stringResource(id = R.string.accessibilitylabel_back),
            tint = AppTheme.colors.iconColor
        )
    }

    // Avatar content: the loaded image, a placeholder icon on error, an empty spacer otherwise
    val subcomposeImageLambda: @Composable SubcomposeAsyncImageScope.() -> Unit = 
    @Composable {
        // collectAsState subscribes to the painter's state flow, so this lambda recomposes
        // whenever loading moves on, for example from Loading to Success or to Error.
        val painterState = painter.state.collectAsState().value
        // Success draws the loaded image itself. Error shows a placeholder. Every other state,
        // such as Empty or Loading, falls to the else branch, whose spacer only fills the avatar's
        // bounds.
        when (painterState) {
            is AsyncImagePainter.State.Success -> SubcomposeAsyncImageContent()
            is AsyncImagePainter.State.Error -> {
                // The box fills the whole avatar slot so that the fixed 48dp icon sits centered
                // whatever size the avatar is given.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // A null contentDescription marks the placeholder as decorative, so
                    // accessibility services skip it.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_profile),
                        modifier = Modifier.size(48.dp),
                        tint = AppTheme.colors.placeholderIconColor,
                        contentDescription = null
                    )
                }
            }
            else -> Spacer(modifier = Modifier.matchParentSize())
        }
    }

    // Welcome screen sample with the first state flag off
    val welcomeScreenLambda: @Composable () -> Unit = @Composable {
        // The state holds three steps. Only the first is activated, and only the last is flagged
        // isLastStep. Every testTag is empty, and all eight callbacks are no-ops, so tapping
        // anything on this screen changes nothing.
        AuthorizationModule.NewUserOnboardingWelcomeScreen(
            state = NewUserOnboardingWelcomeState(
                isLatam = false,
                userName = "Ana",
                steps = persistentListOf(
                    NewUserOnboardingWelcomeStep(
                        iconId = R.drawable.ic_bell,
                        title = "Activar las notificaciones",
                        description = "¡Listo!",
                        isActivated = true,
                        isLastStep = false,
                        testTag = ""
                    ),
                    NewUserOnboardingWelcomeStep(
                        iconId = R.drawable.ic_cart_add,
                        title = "Añadir un método de pago",
                        description = "Podrás añadirlo más tarde",
                        isActivated = false,
                        isLastStep = false,
                        testTag = ""
                    ),
                    NewUserOnboardingWelcomeStep(
                        iconId = R.drawable.ic_settings,
                        title = "Configurar preferencias de accesibilidad",
                        description = "Personaliza tu experiencia en Viajora",
                        isActivated = false,
                        isLastStep = true,
                        testTag = ""
                    )
                )
            ),
            onBackPress = {},
            onUpdateProfileImage = {},
            onUpdateProfileImageAccessibility = {},
            openAccessibilitySettings = {},
            navigateToPaymentMethods = {},
            completeOnboarding = {},
            revokePhotoPermissions = {},
            openAppSettings = {}
        )
    }

    // Welcome screen sample with the first state flag on
    val welcomeScreenPreviewLambda: @Composable () -> Unit = @Composable {
        // The steps, texts and callbacks are identical to welcomeScreenLambda. Any visible
        // difference between the two comes only from how the screen handles isLatam = true.
        AuthorizationModule.NewUserOnboardingWelcomeScreen(
            state = NewUserOnboardingWelcomeState(
                isLatam = true,
                userName = "Ana",
                steps = persistentListOf(
                    NewUserOnboardingWelcomeStep(
                        iconId = R.drawable.ic_bell,
                        title = "Activar las notificaciones",
                        description = "¡Listo!",
                        isActivated = true,
                        isLastStep = false,
                        testTag = ""
                    ),
                    NewUserOnboardingWelcomeStep(
                        iconId = R.drawable.ic_cart_add,
                        title = "Añadir un método de pago",
                        description = "Podrás añadirlo más tarde",
                        isActivated = false,
                        isLastStep = false,
                        testTag = ""
                    ),
                    NewUserOnboardingWelcomeStep(
                        iconId = R.drawable.ic_settings,
                        title = "Configurar preferencias de accesibilidad",
                        description = "Personaliza tu experiencia en Viajora",
                        isActivated = false,
                        isLastStep = true,
                        testTag = ""
                    )
                )
            ),
            onBackPress = {},
            onUpdateProfileImage = {},
            onUpdateProfileImageAccessibility = {},
            openAccessibilitySettings = {},
            navigateToPaymentMethods = {},
            completeOnboarding = {},
            revokePhotoPermissions = {},
            openAppSettings = {}
        )
    }
}

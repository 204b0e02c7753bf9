/*
 * Supplies composable lambdas that render the challenge details dialog with fixed sample content.
 * There is a close icon, a loading sequence and a static data state. loadingLambda keeps its view
 * state in remembered state that starts as LOADING. After a two-second delay, a launched effect
 * swaps in a DATA state, so showDialog is recomposed first with the loading state and then with
 * the content. dataContentLambda hands the same DATA state straight to showDialog. Both build
 * identical samples: three steps with the first two completed, and two "add_favorite" actions that
 * differ only in PRIMARY versus SECONDARY subclass.
 */
package app.loyalty.challenges

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.loyalty.challenges2.ActionState
import app.loyalty.challenges2.ActionSubclass
import app.loyalty.challenges2.ChallengeDetailsContentState
import app.loyalty.challenges2.ChallengeDetailsUI
import app.loyalty.challenges2.ChallengeDetailsViewState
import app.loyalty.challenges2.StepState
import com.solvovo.passenger.android.R
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.delay

/**
 * Stateless holder, so every lambda is created once and shared by all callers.
 */
object ChallengeDetailsComposables {

    /**
     * The content description comes from a string resource so screen readers announce the icon as
     * a close control.
     */
    val closeIconLambda: @Composable (() -> Unit) = {
        Icon(
            painterResource(R.drawable.ic_close_16),
            contentDescription = stringResource(R.string.accessibilitylabel_close)
        )
    }

    /**
     * Shows the dialog in its loading form first and then in its loaded form, with no real data
     * source involved.
     */
    val loadingLambda: @Composable (() -> Unit) = {
        val viewState = remember {
            // remember keeps one state holder across recompositions. Without it, each
            // recomposition would create a fresh LOADING state and the loaded content would never
            // stay on screen.
            mutableStateOf(ChallengeDetailsViewState(ChallengeDetailsContentState.LOADING))
        }
        // Simulate loading
        LaunchedEffect(Unit) {
            // LaunchedEffect keyed on Unit runs this coroutine once each time the lambda enters
            // composition. If the lambda leaves composition before 2000 ms pass, the coroutine is
            // cancelled and the state stays LOADING.
            delay(2000)
            // Writing to value schedules a recomposition, which is how showDialog receives the
            // DATA state. This sample must be kept in step with dataContentLambda by hand.
            viewState.value = ChallengeDetailsViewState(
                ChallengeDetailsContentState.DATA,
                ChallengeDetailsUI(
                    image = "image",
                    conversionLabel = " 1 PUNTO CONSEGUIDO · 16/12/24",
                    title = "Añade 3 lugares favoritos",
                    isCompleted = true,
                    steps = persistentListOf(
                        StepState(
                            "Paso 1 · Completado",
                            "Añade un favorito como ‘Casa’.",
                            true
                        ),
                        StepState(
                            "Paso 2 · Completado",
                            "Añade un favorito como ‘Trabajo’.",
                            true
                        ),
                        StepState(
                            "Paso 3",
                            "Añade otro lugar favorito de tu elección.",
                            false
                        )
                    ),
                    actions = persistentListOf(
                        ActionState("add_favorite", "Añadir favorito", ActionSubclass.PRIMARY, "deeplink"),
                        ActionState("add_favorite", "Añadir favorito", ActionSubclass.SECONDARY, "deeplink")
                    )
                )
            )
        }
        showDialog(viewState = viewState.value)
    }

    /**
     * Skips the loading phase entirely. It builds a new view state on each recomposition, which is
     * harmless here because the content is constant.
     */
    val dataContentLambda: @Composable (() -> Unit) = {
        showDialog(
            viewState = ChallengeDetailsViewState(
                ChallengeDetailsContentState.DATA,
                ChallengeDetailsUI(
                    image = "image",
                    conversionLabel = " 1 PUNTO CONSEGUIDO · 16/12/24",
                    title = "Añade 3 lugares favoritos",
                    isCompleted = true,
                    steps = persistentListOf(
                        StepState(
                            "Paso 1 · Completado",
                            "Añade un favorito como ‘Casa’.",
                            true
                        ),
                        StepState(
                            "Paso 2 · Completado",
                            "Añade un favorito como ‘Trabajo’.",
                            true
                        ),
                        StepState(
                            "Paso 3",
                            "Añade otro lugar favorito de tu elección.",
                            false
                        )
                    ),
                    actions = persistentListOf(
                        ActionState("add_favorite", "Añadir favorito", ActionSubclass.PRIMARY, "deeplink"),
                        ActionState("add_favorite", "Añadir favorito", ActionSubclass.SECONDARY, "deeplink")
                    )
                )
            )
        )
    }

}

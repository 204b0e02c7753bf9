package pellabex

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.launch
import z3.RechargeOption

// Hides the payment method sheet when asked to and on back press.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PaymentMethodListSheetHandler(
    action: PaymentMethodListAction?,
    sheetState: ModalBottomSheetState,
) {
    // BackHandler's callback cannot suspend, so hide() is launched in a scope tied to this
    // composable.
    val coroutineScope = rememberCoroutineScope()
    if (action == PaymentMethodListAction.HidePaymentMethodList) {
        // Keyed on the action, so hide runs once per new action, not on every recomposition.
        LaunchedEffect(action) {
            sheetState.hide()
        }
    }
    // Back is taken only while the sheet shows; otherwise it reaches the screen's usual back
    // handling.
    BackHandler(enabled = sheetState.isVisible) {
        coroutineScope.launch { sheetState.hide() }
    }
}

@Composable
private fun PellaBexList(
    list: List<RechargeOption>,
    onClick: (RechargeOption) -> Unit
) {
    // Keyed on list, so passing a different list replaces the remembered value.
    val pellaBex = remember(list) { list }
    LazyRow(
        content = {
            items(pellaBex) { option ->
                RechargeOptionItem(option = option, onClick = onClick)
            }
        }
    )
}

@Composable
internal fun RechargeOptionItem(
    option: RechargeOption,
    onClick: (RechargeOption) -> Unit
) {
    // The whole surface is the tap target and reports the full option.
    Surface(
        modifier = Modifier
            .clickable { onClick(option) },
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colors.surface
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = option.displayText,
                style = MaterialTheme.typography.body1,
                textAlign = TextAlign.Center
            )
        }
    }
}

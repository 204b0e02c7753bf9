/*
 * Stacks the whisper host over the discount screen inside a Box, so whispers are drawn on top of
 * it at the bottom centre. The claim state and the three click callbacks pass straight through to
 * LoyaltyDiscountScreen.
 */
package com.cydaza.rider.presentation.loyalty.discount

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.loyalty.claim.ClaimViewState
import app.ui.whispers.Whisper
import app.ui.whispers.WhisperHostState
import loyalty.discount.LoyaltyDiscountScreen

/** The discount screen with the whispers that tell how a claim went. */
@Composable
fun LoyaltyDiscountContent(
    onClaimClicked: () -> Unit,
    onFinishClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    whisperHostState: WhisperHostState,
    state: ClaimViewState,
) {
    Box {
        LoyaltyDiscountScreen(state, onClaimClicked, onFinishClicked, onRetryClicked)
        // Declared after the screen, so the Box draws it above the screen.
        Whisper(Modifier.align(Alignment.BottomCenter), whisperHostState)
    }
}

/*
 * Draws the page shown before a document capture from its UI state. On the button tap, it tells
 * the fragment's view model to continue with the document type and profile held in that state.
 */
package onboarding3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import buttons.PrimaryButton
import theme.AppTheme

/**
 * The onboarding page: the document's picture, title, capture hints, disclaimer and the button that
 * goes on to the capture (through the view model the fragment holds).
 */
@Composable
fun DocumentOnBoardingScreen(fragment: Fragment, state: DocumentOnBoardingUiState) {
    Column(Modifier.padding(16.dp)) {
        // iconRes 0 is the state's default for no icon, so the Image is skipped instead of loading
        // resource 0.
        if (state.iconRes != 0) Image(painterResource(state.iconRes), contentDescription = null)
        Text(state.title, style = AppTheme.typography.h4)
        // Each bullet is a drawable id paired with its text, unpacked here into icon and text.
        state.bullets.forEach { (icon, text) ->
            Row {
                Image(painterResource(icon), contentDescription = null)
                Text(text)
            }
        }
        Text(state.disclaimer)
        // The view model is looked up on each tap through the fragment's ViewModelProvider, which
        // returns the instance already held for that fragment.
        PrimaryButton(text = state.buttonText, onClick = {
            ViewModelProvider(fragment)[DocumentOnBoardingViewModel::class.java]
                .onContinueTapped(state.documentType, state.profile)
        })
    }
}

/*
 * Draws the fiscal data screen as a toolbar with a back button above a body that fades between a
 * loading placeholder, an error placeholder with retry, and the editable form, chosen by the
 * FiscalDataState passed in. The screen keeps no state of its own. Every user action goes out
 * through the callbacks, whose shapes match the view model's validateForm and submitForm.
 */
package workprofile.fiscaldata

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import app.toolbar.Toolbar

import components.ErrorPlaceholder
import components.FiscalDataForm
import components.LoadingPlaceholder

import mapper.FiscalSectionModel as BenefitSectionModel

import theme.AppTheme

import viewstate.FiscalDataState

@Composable
fun WorkProfileFiscalDataScreen(
    modifier: Modifier = Modifier,
    viewState: FiscalDataState,
    validateForm: (BenefitSectionModel, Map<String, String>, String) -> Unit,
    onSubmitClicked: (BenefitSectionModel, Map<String, String>) -> Unit,
    onRetryClick: () -> Unit,
    onHelpClicked: () -> Unit,
    onBackClicked: () -> Unit
) {
    // imePadding keeps the form above the software keyboard while fields are being edited.
    Column(
        modifier = modifier
            .testTag(tag = "wp_fiscal_data_screen")
            .fillMaxSize()
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null title and zero elevation leave only the back arrow in the toolbar, and that arrow
        // has no content description.
        Toolbar(
            title = null,
            backgroundColor = AppTheme.colors.background,
            elevation = 0.dp,
            navigationIcon = {
                IconButton(
                    onClick = onBackClicked,
                    content = {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                )
            }
        )
        // Crossfade keys the animation on the state value. The lambda parameter shadows the outer
        // viewState, so each branch reads the state being faded in rather than the newest one.
        Crossfade(targetState = viewState, label = "CrossFade") { viewState ->
            when (viewState) {
                // Loading and Error share one test tag, so tests can find the placeholder without
                // telling the two apart.
                FiscalDataState.Loading -> {
                    LoadingPlaceholder(modifier = Modifier.testTag(tag = "wp_fiscal_data_placeholder"))
                }
                FiscalDataState.Error -> {
                    ErrorPlaceholder(
                        modifier = Modifier.testTag(tag = "wp_fiscal_data_placeholder"),
                        onRetryClick = onRetryClick
                    )
                }
                is FiscalDataState.Content -> {
                    FiscalDataForm(
                        form = viewState.form,
                        validateForm = validateForm,
                        onSubmitClicked = onSubmitClicked,
                        onHelpClicked = onHelpClicked,
                    )
                }
            }
        }
    }
}

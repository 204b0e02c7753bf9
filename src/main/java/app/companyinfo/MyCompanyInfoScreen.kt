/*
 * Renders a company-info form screen with Jetpack Compose. A header is always drawn, and below it
 * one of three bodies is picked from CompanyInfoState: placeholder rows while loading, a retry
 * view on error, and otherwise the form. The form splits its fields into two sections by key. Both
 * sections share one field-state holder from rememberFormFields, whose full map of values is sent
 * upward on every edit and on save. A bottom save bar slides in while the keyboard is open or
 * saving is enabled.
 */
package app.companyinfo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import components.LoadingOrErrorContent
import components.ScreenHeader
import components.formFieldsToRender
import buttons.PrimaryButton
import mapper.FormField
import app.ui.placeholder.Placeholder
import theme.AppTheme
import ui.keyboard.keyboardAsState
import workprofile.fiscaldata.rememberFormFields
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Stateless entry point: all data comes in through state, and every user action goes out through
 * one of the callbacks. ScreenHeader sits outside the when, so title, help and back stay available
 * while loading or on error.
 */
@Composable
fun MyCompanyInfoScreen(
    modifier: Modifier = Modifier,
    state: CompanyInfoState,
    onBackClicked: () -> Unit,
    onHelpClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    onSaveClicked: (Map<String, String>) -> Unit,
    onValueChanged: (Map<String, String>) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ScreenHeader(
            title = state.title,
            helpText = state.helpText,
            onHelpClicked = onHelpClicked,
            onBackClicked = onBackClicked
        )
        // isLoading is tested before showError, so when both are true the loading placeholders are
        // shown and the retry view is not.
        when {
            state.isLoading -> {
                MyCompanyInfoFormLoadingContent()
            }

            state.showError -> {
                LoadingOrErrorContent(onRetryClicked = onRetryClicked)
            }

            else -> {
                MyCompanyInfoContent(
                    state = state,
                    onSaveClicked = onSaveClicked,
                    onValueChanged = onValueChanged
                )
            }
        }
    }
}

@Composable
fun MyCompanyInfoContent(
    state: CompanyInfoState,
    onSaveClicked: (Map<String, String>) -> Unit,
    onValueChanged: (Map<String, String>) -> Unit,
) {
    val scrollState = rememberLazyListState()

    val focusManager = LocalFocusManager.current

    // remember has no keys, so riderUiForm is captured on the first composition of this content. A
    // later state carrying a different riderUiForm does not change the fields, sections or
    // isExpanded while this composable stays in composition.
    val riderUiForm = remember { state.riderUiForm }

    // A null form or a null field list gives an empty persistent list, so rememberFormFields still
    // receives a valid input.
    val formFields = riderUiForm?.formFields?.toImmutableList() ?: persistentListOf()

    // This single holder backs both sections and the save button, so toMap() always holds the
    // values of every field, not just the section being edited.
    val formFieldsState = rememberFormFields(formFields)

    // Email and phone fields are listed under the second header, all others under the first
    val (bottom, top) = riderUiForm?.formFields?.partition { formField ->
        formField.isEmailOrPhoneField()
    } ?: Pair(emptyList<FormField>(), emptyList<FormField>())

    // When only the keyboard is open, the bar appears with a disabled button. The bar enters from
    // a full bar height below its place and exits by sliding down half its height; an 80 px bar,
    // for example, ends its exit at an offset of 40 px.
    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        bottomBar = {
            AnimatedVisibility(
                visible = keyboardAsState().value || state.saveButtonEnabled,
                enter = slideInVertically(
                    initialOffsetY = { it }
                ),
                exit = slideOutVertically(
                    targetOffsetY = { it / 2 }
                ),
                content = {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(0.5.dp)
                            .background(AppTheme.colors.divider)
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The click sends the complete value map before clearing focus from the
                        // current field. The loading flag comes from formIsSending and is separate
                        // from enabled.
                        PrimaryButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = R.string.generic_save),
                            onClick = {
                                onSaveClicked(formFieldsState.toMap())
                                focusManager.clearFocus()
                            },
                            enabled = state.saveButtonEnabled,
                            loading = state.formIsSending
                        )
                    }
                }
            )
        }, content = { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(innerPadding),
                contentAlignment = Alignment.TopStart
            ) {
                LazyColumn(
                    state = scrollState,
                ) {

                    // Fixed keys keep the headers' list identity stable when the number of field
                    // items above or below them changes. The footer item has no key.
                    item(
                        key = "header1",
                        content = ContactHeaders.firstHeader()
                    )

                    // An empty section is skipped, but its header is still shown.
                    if(top.isNotEmpty()) {
                        // The per-field change argument is ignored: each edit reports the whole
                        // map from formFieldsState. isExpanded falls back to false when the form
                        // is null.
                        formFieldsToRender(
                            formFieldsState = formFieldsState,
                            formFields = top.toImmutableList(),
                            focusManager = focusManager,
                            isExpanded = riderUiForm?.isExpanded
                                ?: false,
                            onValueChanged = {
                                onValueChanged(formFieldsState.toMap())
                            }
                        )
                    }

                    item(
                        key = "header2",
                        content = ContactHeaders.secondHeader()
                    )

                    if(bottom.isNotEmpty()) {
                        formFieldsToRender(
                            formFieldsState = formFieldsState,
                            formFields = bottom.toImmutableList(),
                            focusManager = focusManager,
                            isExpanded = riderUiForm?.isExpanded
                                ?: false,
                            onValueChanged = {
                                onValueChanged(formFieldsState.toMap())
                            }
                        )
                    }

                    item(
                        content = ContactHeaders.footer()
                    )
                }
            }
        })
}

/**
 * Shows three 56 dp placeholder rows separated by 16 dp gaps inside 16 dp padding, standing in for
 * form fields while loading.
 */
@Composable
fun MyCompanyInfoFormLoadingContent() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Placeholder(
            height = 56.dp,
        )
        Spacer(modifier = Modifier.size(16.dp))
        Placeholder(
            height = 56.dp,
        )
        Spacer(modifier = Modifier.size(16.dp))
        Placeholder(
            height = 56.dp,
        )
    }
}

/**
 * The match is exact and case-sensitive on two keys. For example, "phone_number" returns true and
 * goes to the second section, while "Email" returns false and lands in the first section.
 */
fun FormField.isEmailOrPhoneField(): Boolean {
    return this.key == "email" || this.key == "phone_number"
}

/*
 * Renders a company user's edit screen with Jetpack Compose. MyCompanyUserFormScreen draws the
 * header bar, then shows either a skeleton layout or MyCompanyUserFormContent, depending on the
 * loading flag. The content shows the user's name, status badge and photo, a section of form
 * fields built from the state's riderUiForm, and buttons for activate, save and deactivate. Which
 * buttons appear depends on the user status, the save flag and whether the soft keyboard is up.
 * Field edits and save clicks are reported upward as a map taken from the remembered form-field
 * state, so the caller owns every change to UserFormViewState, and the status badge picks its
 * label and colours through three when expressions over EmailField.
 */
package app.company.userform

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.ui.placeholder.Placeholder

import banner.Banner
import banner.BannerData

import buttons.PrimaryButton
import buttons.PrimaryButton as PrimaryButton2

import com.solvovo.passenger.android.R

import header.ScreenHeader

import image.RemoteImage

import ui.keyboard.keyboardAsState
import components.formFieldsSection

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

import theme.AppTheme

import user.EmailField

import workprofile.fiscaldata.rememberFormFields

/**
 * Featured banner with no title, shown above the activate button to say the user is not enabled
 * yet.
 */
@Composable
internal fun ActivationWarning(modifier: Modifier = Modifier) = Banner(
    modifier = modifier,
    data = BannerData(
        title = null,
        text = stringResource(
            R.string.my_company_user_view_enable_user_banner_text
        ),
        style = BannerData.Style.Featured
    )
)

/**
 * Every action goes to a caller callback and every flag comes from state, so the only things kept
 * here are the scroll position, the focus manager and the remembered field values.
 */
@Composable
internal fun MyCompanyUserFormContent(
    state: UserFormViewState,
    onSaveClick: (Map<String, String>) -> Unit,
    onValueChange: (Map<String, String>) -> Unit,
    onClickBeingDisable: () -> Unit,
    onDeactivateClick: () -> Unit,
    onActivateClick: () -> Unit
) {
    // Kept across recompositions so the list does not jump back to the top when state changes.
    val lazyListState = rememberLazyListState()
    val focusManager = LocalFocusManager.current

    // Keyed on riderUiForm, so a new form object in the state replaces the remembered one.
    val benefitSection = remember(key1 = state.riderUiForm) {
        state.riderUiForm
    }

    // With no form, the field list is empty and the form-field section draws no fields.
    val formFields = benefitSection?.formFields?.toImmutableList() ?: persistentListOf()
    // Holds the values typed by the user; its toMap() is what both onValueChange and onSaveClick
    // receive.
    val formFieldsState = rememberFormFields(formFields = formFields)

    // The bottom bar shows at most one of its two buttons: Activate needs the keyboard hidden, a
    // non-ACTIVE user and save disabled, while Save needs the keyboard up or save enabled, so both
    // are never true together. For example, a PENDING user with no edits and the keyboard hidden
    // sees Activate; once typing raises the keyboard, Save appears instead, disabled until
    // saveButtonEnabled turns true; an ACTIVE user with no edits and no keyboard sees no bottom
    // button.
    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        bottomBar = {
            // if the keyboard is shown the Save button should be displayed instead of Activate button
            val showKeyboard by keyboardAsState()
            val showActivateButton = !showKeyboard && state.userState != EmailField.ACTIVE && !state.saveButtonEnabled
            val showSaveButton = showKeyboard || state.saveButtonEnabled
            if (showActivateButton) {
                // Banner and button stacked in one column so the warning sits directly above the
                // activate action.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp), verticalArrangement = Arrangement
                        .Top, horizontalAlignment = Alignment.Start
                ) {
                    ActivationWarning()
                    Spacer(modifier = Modifier.size(16.dp))
                    // Focus is cleared after the callback so any open text field loses focus; the
                    // spinner follows activateUserLoading.
                    PrimaryButton2(
                        modifier = Modifier
                            .testTag(tag = "mc_user_form_activate_button")
                            .fillMaxWidth(),
                        text = stringResource(R.string.my_company_user_view_activate_user),
                        onClick = {
                            onActivateClick()
                            focusManager.clearFocus()
                        },
                        loading = state.activateUserLoading
                    )
                }
            }

            if (showSaveButton) {
                // Half-dp line in the divider colour that separates the save area from the
                // scrolled list.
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
                    // Sends the current field values rather than anything from state, then clears
                    // focus; the button can be visible yet disabled while the keyboard is up and
                    // saveButtonEnabled is false.
                    PrimaryButton2(
                        modifier = Modifier
                            .testTag(tag = "mc_user_form_save_button")
                            .fillMaxWidth(),
                        text = stringResource(R.string.generic_save),
                        onClick = {
                            onSaveClick(formFieldsState.toMap())
                            focusManager.clearFocus()
                        },
                        enabled = state.saveButtonEnabled,
                        loading = state.formIsSending
                    )
                }
            }
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            // One scrolling list holds the header, the optional warning, the fields and the
            // deactivate button, so all of them scroll together above the bottom bar.
            LazyColumn(
                state = lazyListState
            ) {
                item {
                    MyCompanyUserFormHeader(
                        name = state.userName,
                        state = state.userState,
                        photoUrl = state.userPhotoUrl
                    )
                }
                // The item is always added; it stays empty unless the viewed user is the signed-in
                // user.
                item {
                    if (state.userIsMe) OwnUserWarning()
                }

                // formFieldsSection adds its own items to this LazyColumn scope. Fields are
                // read-only unless the form exists and says it is editable, so a null form gives
                // readOnly true. Each change forwards a fresh map of all field values, not only
                // the one that changed.
                formFieldsSection(
                    scope = this,
                    state = formFieldsState,
                    fields = formFields,
                    focusManager = focusManager,
                    isLoading = state.isLoading,
                    readOnly = !(benefitSection?.isEditable ?: false),
                    onValueChanged = {
                        onValueChange(formFieldsState.toMap())
                    }
                )

                // Deactivation is offered only for ACTIVE or PENDING users; a DISABLED user gets
                // the bottom activate button instead, and a PENDING user can see both.
                if (state.userState == EmailField.ACTIVE || state.userState == EmailField.PENDING) {
                    item {
                        UserFormComposables.spacerItem(this)
                    }
                    item {
                        // Disabled when the viewed user is the viewer, matching the OwnUserWarning
                        // shown higher in the list.
                        PrimaryButton(
                            modifier = Modifier
                                .testTag(tag = "mc_user_form_deactivate_button")
                                .padding(horizontal = 16.dp),
                            text = stringResource(R.string.my_company_user_view_deactivate_user),
                            onClick = onDeactivateClick,
                            enabled = !state.userIsMe,
                            loading = state.deactivateUserLoading
                        )
                        // Gap below the last button so it is not flush with the bottom bar.
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
            }
        }
    }
}

/**
 * Name and status badge on the left take the remaining width through weight, with a 64 dp avatar
 * on the right.
 */
@Composable
internal fun MyCompanyUserFormHeader(
    modifier: Modifier = Modifier,
    name: String,
    state: EmailField,
    photoUrl: String
) =
    Row(
        modifier = modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Long names are cut to one line with an ellipsis so the avatar keeps its place.
            Text(
                text = name,
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.height(8.dp))
            MyCompanyUserFormStateBadge(state = state)
        }

        // Blank also covers whitespace-only URLs, which fall back to the bundled empty avatar;
        // that image is not clipped to a circle.
        if (photoUrl.isNotBlank()) {
            RemoteImage(
                modifier = Modifier
                    .size(64.dp)
                    .clip(CircleShape),
                model = photoUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        } else {
            Image(
                modifier = Modifier.size(64.dp),
                painter = painterResource(id = R.drawable.ic_empty_avatar),
                contentDescription = null
            )
        }
    }

/**
 * Skeleton that mirrors the loaded layout: two text bars on the left and a round placeholder on
 * the right, as in the header, then two field-sized blocks.
 */
@Composable
internal fun MyCompanyUserFormLoadingContent(modifier: Modifier = Modifier) =
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Absolute.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Placeholder(
                    width = 200.dp,
                    height = 16.dp,
                )
                Spacer(modifier = Modifier.height(16.dp))
                Placeholder(
                    width = 100.dp,
                    height = 16.dp,
                )
            }
            // A 32 dp corner radius on a 64 dp square gives a circle the size of the real avatar.
            Placeholder(
                width = 64.dp,
                height = 64.dp,
                cornerRadiusValue = 32.dp
            )
        }
        Spacer(modifier = Modifier.height(22.dp))

        // 56 dp blocks stand in for form fields.
        Placeholder(height = 56.dp)
        Spacer(modifier = Modifier.height(16.dp))
        Placeholder(height = 56.dp)
    }

/**
 * The ScreenHeader stays visible in both the loading and loaded states; only the body below it
 * switches.
 */
@Composable
internal fun MyCompanyUserFormScreen(
    modifier: Modifier = Modifier,
    state: UserFormViewState,
    onBackClick: () -> Unit,
    onHelpClick: () -> Unit,
    onSaveClick: (Map<String, String>) -> Unit,
    onValueChange: (Map<String, String>) -> Unit,
    onDeactivateClick: () -> Unit,
    onActivateClick: () -> Unit,
    onClickBeingDisable: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ScreenHeader(
            title = state.title,
            helpText = state.helpText,
            onHelpClick = onHelpClick,
            onBackClick = onBackClick
        )

        // Keyed on the flag itself, so it always equals the current state.isLoading.
        val isLoading = remember(key1 = state.isLoading) {
            state.isLoading
        }

        // While loading, MyCompanyUserFormContent leaves the composition, so its remembered field
        // values and scroll position start fresh once loading ends.
        if (isLoading) MyCompanyUserFormLoadingContent()
        else MyCompanyUserFormContent(
            state,
            onSaveClick,
            onValueChange,
            onClickBeingDisable,
            onDeactivateClick,
            onActivateClick
        )
    }
}

/**
 * Rounded pill whose background, label and text colour all derive from the same status value.
 */
@Composable
internal fun MyCompanyUserFormStateBadge(modifier: Modifier = Modifier, state: EmailField) =
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(getStateBackgroundColor(state))
    ) {
        // The label is uppercased in code, so the string resources themselves need not be
        // uppercase.
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            text = getStateText(state).uppercase(),
            style = AppTheme.typography.label,
            color = getStateTextColor(state)
        )
    }

/**
 * Shown inside the list when the viewed user is the viewer, alongside the disabled deactivate
 * button, so it carries its own horizontal and vertical padding.
 */
@Composable
internal fun OwnUserWarning(modifier: Modifier = Modifier) =
    Banner(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        data = BannerData(
            title = null,
            text = stringResource(
                R.string.my_company_user_view_not_allowed_banner_text
            ),
            style = BannerData.Style.Featured
        )
    )

/**
 * A when expression without else must cover every EmailField value, so adding a status needs a new
 * branch here and in the two functions below before the code compiles.
 */
@Composable
internal fun getStateBackgroundColor(status: EmailField): Color =
    when (status) {
        EmailField.ACTIVE -> AppTheme.colors.activeBackground
        EmailField.PENDING -> AppTheme.colors.pendingBackground
        EmailField.DISABLED -> AppTheme.colors.disabledBackground
    }

@Composable
internal fun getStateText(status: EmailField): String =
    when (status) {
        EmailField.ACTIVE -> stringResource(id = R.string.my_company_user_view_label_active)
        EmailField.PENDING -> stringResource(id = R.string.my_company_user_view_label_pending)
        EmailField.DISABLED -> stringResource(id = R.string.my_company_user_view_label_deactivated)
    }

@Composable
internal fun getStateTextColor(status: EmailField): Color =
    when (status) {
        EmailField.ACTIVE -> AppTheme.colors.activeText
        EmailField.PENDING -> AppTheme.colors.pendingText
        EmailField.DISABLED -> AppTheme.colors.disabledText
    }

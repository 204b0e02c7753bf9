/*
 * Renders the company billing screen: a header, then a loading skeleton, an error view with retry,
 * or a scrolling list of billing form fields and billing contact emails. CompanyBillingScreen
 * picks the branch from the state flags and passes the callbacks down. CompanyBillingContent
 * builds the list, with one EmailContent row per email and an AddEmailItem row at the end. State
 * kept here is limited to remembered interaction sources, list scroll position, form field state
 * and the first billing form seen. Every click is reported to the caller through the callbacks.
 */
package app.company.billing

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.placeholder.Placeholder
import com.solvovo.passenger.android.R
import components.LoadingOrErrorContent
import components.ScreenHeader
import components.formFieldsSection
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import theme.AppTheme
import workprofile.fiscaldata.FormFieldsState
import workprofile.fiscaldata.rememberFormFields

/**
 * The caller owns the state and reacts to each callback; this composable only reads the state and
 * forwards clicks.
 */
@Composable
fun CompanyBillingScreen(
    modifier: Modifier = Modifier,
    state: MyCompanyBillingState,
    onBackClicked: () -> Unit,
    onHelpClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    onEmailClicked: (BillingContactEmailState) -> Unit,
    onAddEmailClicked: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.fillMaxSize(),
    ) {
        // The header is drawn in every branch, so back and help stay reachable while loading or
        // after an error.
        ScreenHeader(
            title = state.title,
            helpText = state.helpText,
            onHelpClicked = onHelpClicked,
            onBackClicked = onBackClicked
        )
        // isLoading is checked first, so a state with both isLoading and showError true shows the
        // skeleton, not the error view. The content appears only when both flags are false.
        when {
            state.isLoading -> MyCompanyBillingFormLoadingContent()
            state.showError -> LoadingOrErrorContent(onRetryClicked = onRetryClicked)
            else -> {
                CompanyBillingContent(
                    state = state,
                    onEmailClicked = onEmailClicked,
                    onAddEmailClicked = onAddEmailClicked
                )
            }
        }
    }
}

/**
 * One tappable row for a billing contact email. The whole email state object, not just the
 * address, is handed to onEmailClicked.
 */
@Composable
fun EmailContent(
    modifier: Modifier = Modifier,
    email: BillingContactEmailState,
    onEmailClicked: (BillingContactEmailState) -> Unit
) {
    // Remembered so the same interaction source survives recomposition and the ripple can follow
    // presses.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                indication = ripple(color = AppTheme.colors.ripple),
                interactionSource = interactionSource,
                onClick = { onEmailClicked(email) }
            )
            .padding(horizontal = 16.dp, vertical = 10.dp)
    ) {

        // contentDescription is null, so accessibility services treat the icon as decoration and
        // read only the texts.
        Image(
            painter = painterResource(id = R.drawable.ic_circle_mail),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
        )

        Spacer(Modifier.size(16.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = email.email,
                color = AppTheme.colors.emailText,
                style = AppTheme.typography.body,
            )
            // isPrincipal chooses between the principal and secondary labels, so each row shows
            // exactly one of the two.
            Text(
                text = if (email.isPrincipal) stringResource(id = R.string.my_company_billing_email_principal)
                else stringResource(id = R.string.my_company_billing_email_secondary),
                color = AppTheme.colors.principalText,
                style = AppTheme.typography.caption,
            )
        }
    }
}

@Composable
fun CompanyBillingContent(
    modifier: Modifier = Modifier,
    state: MyCompanyBillingState,
    onEmailClicked: (BillingContactEmailState) -> Unit,
    onAddEmailClicked: () -> Unit
) {
    val listState = rememberLazyListState()
    val focusManager: FocusManager = LocalFocusManager.current
    // remember has no key, so billingForm is read once, on the first composition of this content.
    // A different billingForm in a later state is not used here until this composable leaves and
    // re-enters composition.
    val benefitSection = remember { state.billingForm }
    // A null form or null field list becomes an empty persistent list, so rememberFormFields
    // always gets a non-null list.
    val formFields = benefitSection?.formFields?.toImmutableList() ?: persistentListOf()
    val formFieldsState: FormFieldsState = rememberFormFields(formFields = formFields)

    LazyColumn(
        modifier = modifier,
        state = listState,
    ) {
        // Checked against the remembered form. When the form or its field list is null, both the
        // periodicity header and the fields are left out, and the list starts with the emails
        // header.
        val sectionFields = benefitSection?.formFields
        if (sectionFields != null) {
            item(content = MyCompanyBillingComposables.periodicityHeader)
            // On the path from CompanyBillingScreen this is reached only when isLoading is false,
            // so state.isLoading is passed as false there.
            formFieldsSection(
                this,
                formFieldsState,
                sectionFields,
                focusManager,
                state.isLoading,
                true,
                {},
            )
        }
        item(content = MyCompanyBillingComposables.emailsHeader)
        // Items are index-based with no keys. Example: with a form and two emails, the list is the
        // periodicity header, the form fields, the emails header, two email rows, then the add
        // row.
        items(state.emailList.size) { i ->
            val email = state.emailList[i]
            EmailContent(
                email = email,
                onEmailClicked = onEmailClicked
            )
        }
        // Added after the emails even when emailList is empty, so an empty list still shows the
        // emails header and the add row.
        item {
            AddEmailItem(
                onAddEmailClicked = onAddEmailClicked
            )
        }
    }
}

/**
 * A row that only reports taps through onAddEmailClicked, using the same clickable-then-padding
 * order and ripple color as EmailContent.
 */
@Composable
fun AddEmailItem(
    modifier: Modifier = Modifier,
    onAddEmailClicked: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                indication = ripple(color = AppTheme.colors.ripple),
                interactionSource = interactionSource,
                onClick = { onAddEmailClicked() }
            )
            .padding(horizontal = 16.dp, vertical = 10.dp)
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_add_icon_circle_item),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
        )
        Spacer(Modifier.size(16.dp))
        Text(
            text = stringResource(id = R.string.my_company_billing_emails_add_button),
            color = AppTheme.colors.accent,
            style = AppTheme.typography.body,
        )
    }
}

/**
 * A fixed skeleton drawn while loading: three 56 dp bars spaced 16 dp apart, a 32 dp gap, then
 * bars 270 dp and 104 dp wide, each 24 dp tall. It takes no modifier, and it fills the space under
 * the header with 16 dp padding.
 */
@Composable
fun MyCompanyBillingFormLoadingContent() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        Placeholder(height = 56.dp)
        Spacer(Modifier.size(16.dp))
        Placeholder(height = 56.dp)
        Spacer(Modifier.size(16.dp))
        Placeholder(height = 56.dp)

        Spacer(Modifier.size(32.dp))
        Placeholder(width = 270.dp, height = 24.dp)
        Spacer(Modifier.size(16.dp))
        Placeholder(width = 104.dp, height = 24.dp)
    }
}

/*
 * Hooks the contact-driver screen to its activity-scoped view model and to the current view state.
 */
package com.cydaza.rider.presentation.contactdriver

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import app.contact.driver.ContactDriverViewState
import presentation.contactdriver.ContactDriverScreen
import presentation.contactdriver.ContactDriverViewModel

/** The screen's content, its actions going to the activity's view model. */
@Composable
fun ContactDriverContent(activity: ContactDriverActivity, viewState: State<ContactDriverViewState>) {
    // remember skips the lookup on recomposition. ViewModelProvider returns the activity's
    // existing instance and uses the injected factory only on first creation, so
    // activity.viewModelFactory must already be set.
    val viewModel = remember(activity) { ViewModelProvider(activity, activity.viewModelFactory)[ContactDriverViewModel::class.java] }
    ContactDriverScreen(viewState.value, onCallClick = viewModel::onCallClick, onCloseClick = viewModel::onCloseClick)
}

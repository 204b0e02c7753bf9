/*
 * Supplies view models that need a SavedStateHandle by passing the injected resolver and the
 * handle to f.
 */
package messaging.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.extras.MessagingScreenStateResolver
import zendesk.messaging.android.internal.messagingscreen.f

internal class MessagingViewModelFactory(
    internal val messagingEntryPointHandler: MessagingScreenStateResolver,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * The key and modelClass are not consulted; every request returns the result of f, cast
     * unchecked to T.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T =
        f(messagingEntryPointHandler, savedStateHandle = handle) as T
}

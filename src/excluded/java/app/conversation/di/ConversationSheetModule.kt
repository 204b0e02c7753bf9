/*
 * Dagger module that builds a ConversationExtensionViewModelFactory from the saved-state owner and
 * the default arguments that the subcomponent's factory binds.
 */
package app.conversation.di

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import conversationextension.ConversationExtensionViewModelFactory
import dagger.Module
import dagger.Provides

@Module
class ConversationSheetModule {

    @Provides
    fun provideSheetState(
        savedStateRegistryOwner: SavedStateRegistryOwner,
        defaultArgs: Bundle?
    ): ConversationExtensionViewModelFactory {
        return ConversationExtensionViewModelFactory(savedStateRegistryOwner, defaultArgs)
    }
}

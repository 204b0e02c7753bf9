/*
 * Dagger subcomponent that injects ConversationExtensionBottomSheetFragment using
 * ConversationSheetModule; its factory binds the saved-state owner and the arguments bundle that
 * the module's provider consumes.
 */
package app.conversation.di

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import conversationextension.ConversationExtensionBottomSheetFragment
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [ConversationSheetModule::class])
interface ConversationSheetSubcomponent {

    fun inject(conversationExtensionBottomSheetFragment: ConversationExtensionBottomSheetFragment)

    @Subcomponent.Factory
    interface Factory {
        // Both instances are bound at creation, so the owner and the bundle must exist before the
        // fragment is injected.
        fun create(
            @BindsInstance savedStateRegistryOwner: SavedStateRegistryOwner,
            @BindsInstance defaultArgs: Bundle
        ): ConversationSheetSubcomponent
    }
}

/*
 * Rules that decide whether two creation states differ in a way observers care about; the
 * distinct-state filter uses them. Two fixed rules each compare one field by equality. Rules can
 * be combined with and into a custom rule that wraps a lambda.
 */
package app.melvovel.creation

sealed class StateChangeRule {
    /**
     * Returns true when the state has changed in the rule's sense; false lets the filter drop the
     * new state.
     */
    abstract fun isChanged(prev: MelvoVelCreationStateUi, new: MelvoVelCreationStateUi): Boolean

    object SelectedAssetChanged : StateChangeRule() {
        override fun isChanged(
            prev: MelvoVelCreationStateUi,
            new: MelvoVelCreationStateUi
        ): Boolean = prev.selectedAsset != new.selectedAsset
    }

    object FilteredAssetTypeChanged : StateChangeRule() {
        override fun isChanged(
            prev: MelvoVelCreationStateUi,
            new: MelvoVelCreationStateUi
        ): Boolean = prev.filteredAssetType != new.filteredAssetType
    }

    // The combined rule reports a change when either rule does.
    infix fun and(other: StateChangeRule) : StateChangeRule = CustomChangeRule(
        validation = { prev, new ->
            this@StateChangeRule.isChanged(prev, new) || other.isChanged(prev, new)
        })

    /**
     * Wraps any comparison lambda. For example, SelectedAssetChanged and FilteredAssetTypeChanged
     * reports true when only the filter type changes from null to a type.
     */
    class CustomChangeRule (
        private val validation: (MelvoVelCreationStateUi, MelvoVelCreationStateUi) -> Boolean
    ) : StateChangeRule() {
        override fun isChanged(
            prev: MelvoVelCreationStateUi,
            new: MelvoVelCreationStateUi
        ): Boolean = validation(prev, new)
    }

}

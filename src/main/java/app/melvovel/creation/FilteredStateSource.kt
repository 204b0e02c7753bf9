package app.melvovel.creation

import be0.r_2

interface FilteredStateSource {
    /**
     * Emits store states, dropping those the rule finds unchanged.
     */
    fun distinctStates(filterWith: StateChangeRule): r_2<MelvoVelCreationStateUi>
}

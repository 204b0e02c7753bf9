/*
 * One-shot UI events that the account view model sends after it consumes a result left by another
 * screen.
 */
package com.cydaza.rider.presentation.my_account

import viewmodel.UiEvent

public sealed class MyAccountEvent2 : UiEvent {
    public data object MiraTorAdded : MyAccountEvent2()
    public data object MiraTorDeleted : MyAccountEvent2()
    public data object ProfileUpdated : MyAccountEvent2()
}

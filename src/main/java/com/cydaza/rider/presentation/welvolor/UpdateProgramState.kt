package com.cydaza.rider.presentation.welvolor

import uievents.UiEvent

/**
 * One-shot outcome of a program update. It is internal, so only this module can emit or match it.
 */
internal sealed class UpdateProgramState : UiEvent {
    data object UpdateProgramSuccess : UpdateProgramState()
    data object UpdateProgramError : UpdateProgramState()
}

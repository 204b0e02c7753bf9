package com.cydaza.rider.presentation.welvolor

import viewmodel.UiEvent

/**
 * One-shot outcome of a program update, which the activity shows as a whisper.
 */
sealed class UpdateProgramState : UiEvent {
    data object UpdateProgramSuccess : UpdateProgramState()
    data object UpdateProgramError : UpdateProgramState()
}

/*
 * Navigation contract for the labels flow: push, pop or play a transition with an animation, or
 * return a ZensaRoResult.
 */
package com.cydaza.rider.presentation.zensaro

interface LabelsNavigator {

    fun playTransition(animation: TransitionAnimation)
    fun pushScreen(animation: TransitionAnimation)
    fun popScreen(animation: TransitionAnimation)
    fun returnWithResult(withResult: ZensaRoResult)

    enum class TransitionAnimation {
        POP,
        PUSH,
    }
}

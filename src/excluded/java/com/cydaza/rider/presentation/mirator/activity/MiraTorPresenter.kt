/*
 * Picks MiraTor's first fragment on attach: the detail fragment when the current user has a
 * miraTor value, otherwise the setup fragment.
 */
package com.cydaza.rider.presentation.mirator.activity

import com.cydaza.rider.domain.user.DomainUser
import presentation.base2.BasePresenter
import user.GetCurrentUserUseCase

class MiraTorPresenter(
    private val miraTorNavigator: MiraTorNavigator,
    private val getCurrentUserUseCase: GetCurrentUserUseCase
) : BasePresenter<Any>() {

    /**
     * Fetched from the use case on every read, so each attach sees the latest user.
     */
    private val currentUser: DomainUser
        get() = getCurrentUserUseCase.getCurrentUser()

    override fun onAttachedHook() {
        if (currentUser.miraTor != null) {
            miraTorNavigator.showMiraTor()
        } else {
            miraTorNavigator.showMiraTorSetup()
        }
    }
}

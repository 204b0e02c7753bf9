/*
 * Contract that ToolbarPresenter drives: account sign visibility, the current user, a nullable
 * bubble importance and development mode. ToolbarListener separately exposes a primary action and
 * a way to enable it.
 */
package com.cydaza.rider.presentation.toolbar

import com.cydaza.rider.domain.user.DomainUser
import presentation.base.StatefulScreen

interface ToolbarView : StatefulScreen {

    fun setAccountSignsVisible(isVisible: Boolean)

    fun showCurrentUser(user: DomainUser)

    fun setBubbleImportance(importanceLevel: ImportanceLevel?)

    fun setDevelopmentModeEnabled(isEnabled: Boolean)

    enum class ImportanceLevel {
        NEUTRAL,
        IMPORTANT
    }

    interface ToolbarListener {
        fun onPrimaryAction()
        fun setActionEnabled(enabled: Boolean)

    }

}

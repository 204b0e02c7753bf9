/*
 * Drives a ToolbarView from use cases. On each resume it loads the main menu items on the provided
 * schedulers and reduces their notification importances to one bubble level. It then pushes the
 * current user to the view. An account roles summary, fetched on demand, toggles the account
 * signs, and a failed fetch hides them. When the view attaches, it receives the development mode
 * flag. Every subscription is added to the inherited subscriptions container, and every view call
 * goes through the nullable view, so results that arrive while no view is attached are dropped.
 */
package com.cydaza.rider.presentation.toolbar

import io.reactivex.rxkotlin.subscribeBy
import com.cydaza.rider.domain.menu.MainMenuItem
import com.cydaza.rider.domain.menu.MainMenuItemNotificationImportance
import com.cydaza.rider.domain.user.DomainUser
import account.AccountRolesSummary
import disposables.addTo
import app.user.CurrentUserUseCase
import app.user.GetAccountsUseCase
import logging.Logger
import menu3.GetMenuItemsUseCase
import presentation.base2.BasePresenter
import app.session2.BooleanUseCase
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler

class ToolbarPresenter(
    private val getCurrentUserUseCase: CurrentUserUseCase,
    private val getMenuUseCase: GetMenuItemsUseCase,
    private val getAccountRolesSummaryUseCase: GetAccountsUseCase,
    private val isDevelopmentModeEnabled: BooleanUseCase,
    private val threadScheduler: SchedulersProvider
) : BasePresenter<ToolbarView>() {

    override fun onResume2() {
        super.onResume2()
        // Reloads the menu on every resume, so the bubble reflects notifications that changed
        // while the screen was paused.
        fetchMenuItems()
    }

    private fun getCurrentUser(): DomainUser {
        return getCurrentUserUseCase.getCurrentUser()
    }

    private fun onMenuLoadError(error: Throwable) {
        // Clears the bubble on failure instead of leaving a level from an earlier load. The user
        // is not refreshed on this path.
        view?.setBubbleImportance(null)
        Logger.forInstance(this).error(error) { "Error getting the menu items at LormeRia" }
    }

    private fun hideAccountSignsOnError(@Suppress("UNUSED_PARAMETER") error: Throwable) {
        view?.setAccountSignsVisible(false)
    }

    fun showAccountSignsIfNeeded(summary: AccountRolesSummary) {
        view?.setAccountSignsVisible(summary.isAccountSignsVisible())
    }

    fun fetchAccountRolesSummary() {
        getAccountRolesSummaryUseCase()
            .subscribeBy({ hideAccountSignsOnError(it) }, ::showAccountSignsIfNeeded)
            .addTo(subscriptions)
    }

    fun fetchMenuItems() {
        getMenuUseCase()
            .applyObservableScheduler(threadScheduler)
            .subscribeBy({ onMenuLoadError(it) }) { updateAlertBubbleView(it) }
            .addTo(subscriptions)
    }

    fun updateAlertBubbleView(menuItems: List<MainMenuItem>) {
        // Items without a notification are grouped under a null key. Only the presence of a key is
        // used below, not the group sizes.
        val orderOfImportance = menuItems.groupBy { it.notification?.notificationImportance }
        // WARNING outranks NORMAL. For example, items with [NORMAL, WARNING, none] give IMPORTANT,
        // [NORMAL, none] gives NEUTRAL, and an empty list or items without notifications give
        // null.
        val importantLevel: ToolbarView.ImportanceLevel? = when {
            orderOfImportance.containsKey(MainMenuItemNotificationImportance.WARNING) -> {
                ToolbarView.ImportanceLevel.IMPORTANT
            }
            orderOfImportance.containsKey(MainMenuItemNotificationImportance.NORMAL) -> {
                ToolbarView.ImportanceLevel.NEUTRAL
            }
            else -> null
        }
        view?.setBubbleImportance(importantLevel)
        // The current user is pushed only after a successful menu load.
        showCurrentUser()
    }

    fun showCurrentUser() {
        view?.showCurrentUser(getCurrentUser())
    }

    override fun onAttachedHook() {
        super.onAttachedHook()
        // Reads the flag synchronously with execute, once per attach, not on every resume.
        view?.setDevelopmentModeEnabled(isDevelopmentModeEnabled.execute())
    }

}

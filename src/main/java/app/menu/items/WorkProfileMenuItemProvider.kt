package app.menu.items

import com.cydaza.rider.domain.user.DomainUser
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettingKey
import user.UserRepository
import app.menu.MenuDestination
import com.cydaza.rider.domain.menu.ItemTitle
import com.cydaza.rider.domain.menu.MainMenuItem
import com.cydaza.rider.domain.menu.MainMenuItemIdentifier
import com.cydaza.rider.domain.menu.MainMenuItemResult
import com.cydaza.rider.domain.menu.MainMenuSection
import com.cydaza.rider.domain.menu.MenuItemType
import io.reactivex.Observable

/**
 * The work profile entry shows while the work_profile remote setting is on, to riders signed in
 * with a personal account (a company account is already the work one).
 */
class WorkProfileMenuItemProvider(
    private val userResource: UserRepository,
    private val remoteSettings: GetRemoteSettingsUseCase
) : MenuItemProvider {

    override fun observe(): Observable<MainMenuItemResult> =
        userResource.observeUser().map { user -> MainMenuItemResult(workProfileItem().takeIf { isShownTo(user) }) }

    private fun isShownTo(user: DomainUser) =
        !user.isCompany && remoteSettings.getBoolean(RemoteSettingKey.WORK_PROFILE)

    private fun workProfileItem() = MainMenuItem(
        identifier = MainMenuItemIdentifier.WorkProfile,
        destination = MenuItemType.Action(MenuDestination.OpenWorkProfile),
        section = MainMenuSection.Main
    )
}

/*
 * Models each user-management analytics event as a subclass that fixes its event name and builds
 * its property map in the superclass constructor call, so properties are set once at construction.
 * Enum arguments are sent as their rawValue strings, not their enum names. Most values go through
 * the aliased toPropertyValue helper, while edited-key sets and the pop-up action are wrapped
 * directly in PropertyValue. Events without properties are data objects that use the empty default
 * map.
 */
package app.company.userform

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import analytics3.toPropertyValue as value

/**
 * Properties default to an empty map, so events with no parameters need to pass only a name.
 */
sealed class UserManagementEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()
) : AnalyticsEvent(name, properties) {

    class ProfileViewEvent(
        state: UserState
    ) : UserManagementEvent(
        name = "app-my_company_manage_users_profile_view",
        properties = mapOf(
            EventParamKey.State to state.rawValue.value(),
        )
    )

    /**
     * The set is turned into a list before wrapping, so each key appears at most once, in the
     * set's iteration order.
     */
    class ProfileEditSaveEvent(
        editedKeys: Set<String>
    ) : UserManagementEvent(
        name = "app-my_company_manage_users_profile_edit_save",
        properties = mapOf(
            EventParamKey.EditedKeys to PropertyValue(editedKeys.toList())
        )
    )

    /**
     * Carries the same edited-keys property as the save event; only the event name differs.
     */
    class ProfileEditSuccessEvent(
        editedKeys: Set<String>
    ) : UserManagementEvent(
        name = "app-my_company_manage_users_profile_edit_success",
        properties = mapOf(
            EventParamKey.EditedKeys to PropertyValue(editedKeys.toList())
        )
    )

    data object HelpTap : UserManagementEvent(
        name = "app-my_company_manage_users_help_tap"
    )

    /**
     * The action goes under the Item key and is wrapped with the PropertyValue constructor instead
     * of the value helper.
     */
    class GroupAdminPopUpTapEvent(
        action: PopUpAction
    ) : UserManagementEvent(
        name = "app-my_company_manage_users_change_group_admin_pop_up_tap",
        properties = mapOf(
            EventParamKey.Item to PropertyValue(action.rawValue)
        )
    )

    data object GoToWebPopUpView : UserManagementEvent(
        name = "app-my_company_manage_users_change_group_admin_pop_up_view"
    )

    class ProfileActionTapEvent(
        state: UserState,
        action: ProfileAction
    ) : UserManagementEvent(
        name = "app-my_company_manage_users_profile_action_tap",
        properties = mapOf(
            EventParamKey.Action to action.rawValue.value(),
            EventParamKey.State to state.rawValue.value()
        )
    )

    /**
     * Adds a Boolean success property to the same action and state that the tap event sends.
     */
    class ProfileActionFinishEvent(
        state: UserState,
        action: ProfileAction,
        success: Boolean
    ) : UserManagementEvent(
        name = "app-my_company_manage_users_profile_action_finish",
        properties = mapOf(
            EventParamKey.Action to action.rawValue.value(),
            EventParamKey.State to state.rawValue.value(),
            EventParamKey.Success to success.value()
        )
    )

    class ProfileActionConfirmedEvent(
        state: UserState,
        action: ProfileAction,
        confirmed: Boolean
    ) : UserManagementEvent(
        name = "app-my_company_manage_users_profile_action_confirmed",
        properties = mapOf(
            EventParamKey.Action to action.rawValue.value(),
            EventParamKey.State to state.rawValue.value(),
            EventParamKey.Confirmed to confirmed.value()
        )
    )

    /**
     * EmailField values reach this enum through toUserState; for example, DISABLED maps to
     * DEACTIVATED and is sent as "deactivated".
     */
    enum class UserState(val rawValue: String) {
        ACTIVATED("activated"),
        PENDING("pending"),
        DEACTIVATED("deactivated")
    }

    /**
     * Analytics receives the rawValue strings, so CANCEL is sent as "go_back".
     */
    enum class PopUpAction(val rawValue: String){
        GO_TO_WEB("web"),
        CANCEL("go_back")
    }

    enum class ProfileAction(val rawValue: String) {
        ACTIVATE("activate"),
        DEACTIVATE("deactivate")
    }
}

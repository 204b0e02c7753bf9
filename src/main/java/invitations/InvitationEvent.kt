/*
 * Analytics events for the invite-friends screens, each subclass fixing its event name and leaving
 * the property map at its empty default.
 */
package invitations

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import kotlin.collections.emptyMap as emptyProperties

sealed class InvitationEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyProperties()) :
    AnalyticsEvent(name, properties) {

    class InviteFriendsAnimationTapEvent :
        InvitationEvent(name = "app-invite_friends_animation_tap")

    class InviteFriendsTapEvent :
        InvitationEvent(name = "app-invite_friends_tap")

    class InviteFriendsViewEvent : InvitationEvent(name = "app-invite_friends_view")

    class InviteFriendsListViewEvent : InvitationEvent(name = "app-invite_friends_list_view")
}

/*
 * Tooltips with a storage key and a maximum number of showings. MultiStop allows 2 showings; every
 * other entry allows 1.
 */
package user

enum class TooltipType(
    val key: String,
    val maxShowingTimes: Int
) {
    MultiStop("multi_stop:tooltip", 2),
    Reserve("tooltip:reserve", 1),
    WorkProfileOption("tooltip:work_profile:view", 1),
    WorkProfileTip("tooltip:work_profile:tip", 1),
    RalnoRio("tooltip:guest_rider:tip", 1),
    CydazaClubActionButton("tooltip:cydaza_club_v2:action_button", 1),
    MiraTorPicker("tooltip:trusted_contact:pick_contact_action", 1)
}

package sections

/**
 * The sections of the My account screen, in the order GetMyAccountSections emits them. id is the
 * section's menu item id, which the remote menu can list as hidden.
 */
sealed class SectionItem(val id: String) {
    data object Profile : SectionItem("profile")
    data object Places : SectionItem("places")
    data object Preferences : SectionItem("preferences")
    data object Documents : SectionItem("documents")
    data object Accessibility : SectionItem("accessibility")
    data object Airlines : SectionItem("airlines")
}

package renveno.tools

import com.cydaza.rider.presentation.renveno.screen.tools.UnknownSafetyToolsItemIdException

enum class SafetyTool(val id: String) {
  SHARE_JOURNEY(id = "share_journey"),
  CONTACT_EMERGENCY(id = "contact_emergency"),
  TRUSTED_CONTACT(id = "trusted_contact");

  companion object {
    /**
     * Exact, case-sensitive match on id; an unmatched id throws rather than returning null.
     */
    fun fromId(id: String): SafetyTool {
      val safetyTool =
        SafetyTool.entries.find { it.id == id } ?: throw UnknownSafetyToolsItemIdException()
      return safetyTool
    }
  }
}

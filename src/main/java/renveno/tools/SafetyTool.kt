package renveno.tools

/** The safety tools a rider can open from the journey's safety kit; the id names each in routes. */
enum class SafetyTool(val id: String) {
    SHARE_JOURNEY("share_journey"),
    CONTACT_EMERGENCY("contact_emergency"),
    TRUSTED_CONTACT("trusted_contact");

    companion object {
        /** An unknown id (an empty argument too) gives the trusted contact, which has no info page. */
        fun fromId(id: String): SafetyTool = entries.firstOrNull { it.id == id } ?: TRUSTED_CONTACT
    }
}

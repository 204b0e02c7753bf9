package renveno.tools

/** The safety tools a rider can open from the journey's safety kit. */
enum class SafetyTool { SHARE_JOURNEY, CONTACT_EMERGENCY, TRUSTED_CONTACT }

package sca

/** The strong customer authentication step an event or a failed flow refers to ([value] is sent to analytics). */
enum class Action2(val value: String) {
    FINGERPRINT("fingerprint"),
    CHALLENGE("challenge"),
    UNKNOWN("unknown")
}

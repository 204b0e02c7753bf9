package scheduling

object CallbackChecks {
    fun isNotNull(value: Any?) = value != null

    fun isPresent(value: Any?) = value != null
}

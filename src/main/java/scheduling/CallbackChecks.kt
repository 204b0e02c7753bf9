package scheduling

object CallbackChecks {
    fun isNotNull(value: Any?) = value != null
}

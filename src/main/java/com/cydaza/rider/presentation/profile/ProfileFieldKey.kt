package com.cydaza.rider.presentation.profile

/** The profile's fields as the user API names them in a refused update. */
enum class ProfileFieldKey(val field: String) {
    NAME("name"),
    SURNAME("surname"),
    EMAIL("email"),
    MOBILE("mobile_num"),
    HOME_ADDRESS("home_address"),
    NATIONAL_ID_NUMBER("national_id_number");

    companion object {
        fun from(field: String): ProfileFieldKey? = entries.firstOrNull { it.field == ProfileViewModel.fieldKey(field) }
    }
}

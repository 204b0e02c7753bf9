package com.cydaza.rider.domain.contact

/** A person's contact details (the rider's trusted contact); an empty one has no fields. */
data class Contact(
    val name: String? = null,
    val mobileCountryCode: String? = null,
    val mobileNumber: String? = null,
    val email: String? = null,
)

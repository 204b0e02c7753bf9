package com.cydaza.rider.domain.authenticator.model

/** The sign-up's legal links: the terms of use and the privacy policy. */
data class AuthState(val termsUrl: String, val policyUrl: String)

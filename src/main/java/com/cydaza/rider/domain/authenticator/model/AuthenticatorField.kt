package com.cydaza.rider.domain.authenticator.model

/** A value of the sign-in state that a screen reads or writes (see AuthenticatorState). */
enum class AuthenticatorField {
    MOBILE_NUMBER, MOBILE_COUNTRY_PREFIX, COUNTRY, VERIFICATION_CODE, EMAIL, EMAIL_CODE, PASSWORD,
    NAME_FIRST_NAME, NAME_LAST_NAME, PASSWORD_RECOVERY_CODE, PASSWORD_RECOVERY_EMAIL, MODE,
    POW_RESULT, PRE_AUTH, SOCIAL_TOKEN, AVATAR_URL, PHONE_NUMBER_VERIFICATION_ID, UNKNOWN
}

/** The step of the sign-in that a submit is for. */
enum class FieldType { PHONE_NUMBER, VERIFICATION_CODE, EMAIL, EMAIL_CODE, PASSWORD, NAME, SOCIAL_SIGN_IN, RESET_PASSWORD }

/** How the rider signs in: with the phone number, the email or a social account. */
enum class AuthenticatorMode { Mobile, Email, Social }

/** Whether the sign-in logs an existing account in or signs a new one up. */
enum class AuthenticatorFlow { LOGIN, SIGNUP, UNKNOWN }

/** The channel the one-time code is sent through. */
enum class PhoneCodeInfo { SMS, WHATSAPP }

package verification

/** The phone verification API (phoneverificationdomain.PhoneVerificationApi) under the name this graph imports. */
typealias PhoneVerificationApi = phoneverificationdomain.PhoneVerificationApi

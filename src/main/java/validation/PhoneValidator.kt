package validation

/** The number's check against its prefix (validators.PhoneValidator) under the name the phone check's graph imports. */
typealias PhoneValidator = validators.PhoneValidator

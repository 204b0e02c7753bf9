/*
 * Unchecked exception whose message is null unless one is passed.
 */
package com.cydaza.rider.presentation.authenticator.phone.usecase

class InputTypeNotAllowedException(message: String? = null) : RuntimeException(message)

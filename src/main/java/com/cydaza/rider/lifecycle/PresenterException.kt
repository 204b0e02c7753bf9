package com.cydaza.rider.lifecycle

/** A field marked @InjectPresenter holds no presenter. */
open class PresenterException(cause: Throwable?, message: String) : RuntimeException(message, cause)

/** A field marked @InjectPresenter can't be read. */
class PresenterNotAccessibleException(cause: Throwable?, message: String) : PresenterException(cause, message) {
    constructor(message: String) : this(null, message)
}

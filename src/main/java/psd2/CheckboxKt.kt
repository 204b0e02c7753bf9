package psd2

import sca.Action2

/** A failure of one step of the SCA flow, with the step it happened in. */
class CheckboxKt(val errorType: Action2, cause: Throwable) : Exception(cause.message, cause)

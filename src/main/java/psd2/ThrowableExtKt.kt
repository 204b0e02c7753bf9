package psd2

import sca.Action2

/**
 * Gives the step stored in a wrapped failure; other throwables give UNKNOWN.
 */
internal fun Throwable.getErrorType(): Action2 {
  return when (this) {
    is CheckboxKt -> this.errorType
    else -> Action2.UNKNOWN
  }
}

package norvino

import smartboxrow.NorviNoRow

/** A row of the searching sheet's smart box. */
sealed class NorviNoModel {
    /** How long a driver takes to be assigned. */
    data class Assignment(val row: NorviNoRow) : NorviNoModel()
}

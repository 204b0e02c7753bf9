package bottomsheet

import sheet.StopState

/** A height a sliding sheet rests at, and what it shows there. */
data class BottomSheetStop(val height: Int, val state: StopState)

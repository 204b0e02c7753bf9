package sheet

/** What a sheet shows when it rests at a stop. */
enum class StopState { EXPANDED, HIDDEN }

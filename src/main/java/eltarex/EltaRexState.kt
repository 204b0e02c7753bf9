package eltarex

/** What the unlocking sheet shows: its texts and whether the vehicle is still unlocking. */
data class EltaRexState(
    val title: String = "",
    val subtitle: String = "",
    val stage: Stage = Stage.Loading,
) {
    enum class Stage { Loading, Unlocked }
}

package app.ui.phonemask

/** How a card number is grouped as it is typed; [maxLength] counts its digits. */
enum class CardNumberMask(val groups: List<Int>) {
    DEFAULT(listOf(4, 4, 4, 4, 3));

    val maxLength: Int get() = groups.sum()
}

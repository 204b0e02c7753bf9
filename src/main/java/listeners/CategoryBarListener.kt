package listeners

/** Told by the category bar once it has shown a list of items. */
interface CategoryBarListener {
    fun onItemsShown()
}

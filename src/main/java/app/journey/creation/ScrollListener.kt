package app.journey.creation

/**
 * A journey screen in the slide-up that is asked whether the content may scroll; screens that act
 * on the query override it.
 */
interface ScrollListener {
    fun isScrollable(): Boolean = true
}

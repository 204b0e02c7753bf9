package app.image

/** A change applied to a loaded image before it is shown. */
fun interface BackPressListener<T> {
    fun transform(input: T): T
}

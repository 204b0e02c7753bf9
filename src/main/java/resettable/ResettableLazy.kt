package resettable

/** A lazy value that can be dropped; the next read works it out again. */
class ResettableLazy<T>(private val initializer: () -> T) {
    private var holder: Lazy<T> = lazy(initializer)

    val value: T get() = holder.value

    fun reset() {
        holder = lazy(initializer)
    }
}

fun <T> resettableLazy(initializer: () -> T) = ResettableLazy(initializer)

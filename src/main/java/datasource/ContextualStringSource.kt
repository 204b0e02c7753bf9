package datasource

/** One value the app keeps on the device between runs; null when none is kept. */
interface ContextualStringSource<T> {
    fun get(): T?
    fun set(value: T?)
}

package injection

/**
 * An activity that keeps the component it was injected with, so that what it hosts can reach it.
 */
interface ComponentHolder<T> {
    var component: T
}

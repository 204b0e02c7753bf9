package servicecomponent

/**
 * A component that injects one kind of service.
 */
interface ServiceComponent<T> {

    fun inject(service: T)
}

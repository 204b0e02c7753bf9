package servicecomponent

/**
 * What Injector needs of a service component's builder: the parent graph, the service, then build.
 */
interface ServiceComponentBuilder<T, C : ServiceComponent<T>, D> {

    fun dependencyComponent(component: D): ServiceComponentBuilder<T, C, D>

    fun service(service: T): ServiceComponentBuilder<T, C, D>

    fun build(): C
}

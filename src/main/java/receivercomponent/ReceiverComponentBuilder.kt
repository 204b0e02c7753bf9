package receivercomponent

/**
 * What Injector needs of a receiver component's builder: the parent graph, the receiver, then build.
 */
interface ReceiverComponentBuilder<T, C : ReceiverComponent<T>, D> {

    fun dependencyComponent(component: D): ReceiverComponentBuilder<T, C, D>

    fun receiver(receiver: T): ReceiverComponentBuilder<T, C, D>

    fun build(): C
}

package receivercomponent

/**
 * A component that injects one kind of broadcast receiver.
 */
interface ReceiverComponent<T> {

    fun inject(receiver: T)
}

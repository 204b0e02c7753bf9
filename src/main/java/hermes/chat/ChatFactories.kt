/*
 * Holds the shared DefaultChatFactory instance that ChatFactoryDelegate forwards to.
 */
package hermes.chat

object ChatFactories {
    val defaultFactory: ChatFactory = DefaultChatFactory()
}

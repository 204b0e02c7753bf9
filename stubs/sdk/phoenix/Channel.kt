// Part of the Phoenix channels client stand-in (see Socket.kt).
package phoenix

import java.util.concurrent.CopyOnWriteArrayList

/** A channel of a topic on the socket: its event handlers and the pushes awaiting a reply. */
class Channel internal constructor(val topic: String, private val socket: Socket) {

    private val bindings = CopyOnWriteArrayList<Pair<String, (Message?) -> Unit>>()
    private val pushes = CopyOnWriteArrayList<Push>()

    fun isMember(topic: String): Boolean = this.topic == topic

    fun join(): Push = push(ChannelEvent.JOIN.phxEvent)

    fun leave(): Push = push(ChannelEvent.LEAVE.phxEvent).also { socket.remove(this) }

    fun on(event: String, callback: (Message?) -> Unit) = apply { bindings.add(event to callback) }

    private fun push(event: String): Push = Push(socket.push(topic, event)).also { pushes.add(it) }

    internal fun trigger(message: Message) {
        if (message.event == ChannelEvent.REPLY.phxEvent) {
            pushes.filter { it.ref == message.ref }.forEach { push -> push.reply(message); pushes.remove(push) }
        }
        bindings.filter { it.first == message.event }.forEach { it.second(message) }
    }
}

/** A message sent on a channel; its callbacks run when the server replies with their status. */
class Push internal constructor(internal val ref: String) {

    private val hooks = CopyOnWriteArrayList<Pair<String, (Message?) -> Unit>>()

    fun receive(status: String, callback: (Message?) -> Unit) = apply { hooks.add(status to callback) }

    internal fun reply(message: Message) {
        hooks.filter { it.first == message.status() }.forEach { it.second(message) }
    }
}

package hermes.domain

import chatdomain.MessageEventRepository
import hermes.chat2.HermesConfiguration

/** The chat's stored state: the client's configuration and the messages whose events were tracked. */
class ChatStore(
    val hermesConfiguration: HermesConfiguration,
    val eventAdapter: MessageEventRepository,
)

package hermes.events

/** Registered with the Hermes client's configuration to hear of the chat's events. */
interface ChatEventListener

// Scrambled name of the Zendesk SDK's default messaging factory, as the Kotlin files use it.
package app.chat.sdk

typealias a_2 = zendesk.messaging.android.DefaultMessagingFactory

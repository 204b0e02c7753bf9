// Scrambled names of the Zendesk messaging SDK's event types, as the Kotlin files use them.
package hm0

typealias b_2 = zendesk.android.events.ZendeskEvent

typealias c_2 = zendesk.android.events.ZendeskEventListener

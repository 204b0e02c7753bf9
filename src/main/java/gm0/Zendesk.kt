// Scrambled name of the Zendesk messaging SDK's entry point, as the Kotlin files use it.
package gm0

typealias c_2 = zendesk.android.Zendesk

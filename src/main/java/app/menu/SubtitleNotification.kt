/*
 * Top-level singleton extending MessageNotification, so any exhaustive when over that class must
 * handle it.
 */
package app.menu

data object Subtitle : MessageNotification()

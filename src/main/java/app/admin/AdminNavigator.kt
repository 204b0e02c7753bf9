package app.admin

/** The hosts screens' navigator under the name the hosts list gives it. */
typealias AdminNavigator = adminhosts.AdminNavigator

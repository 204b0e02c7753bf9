package tracking

/** The SCA manager's name for where an authentication was started (a journey's creation, a top-up). */
typealias ActionSource = actionsource.ActionSource

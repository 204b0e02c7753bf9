package app.header

/** The action a shared vehicle's sheet header offers beside its title: open the trunk, sound the horn, or none. */
enum class HeaderAction { TRUNK, TOOT, NONE }

package viewactions

/** Something a screen is to do when it next shows, left for it in the ActionStore. */
interface ViewAction

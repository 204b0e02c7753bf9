package app.menu

/** What a menu entry's notification is about: its subtitle is chosen from it. */
interface AnalyticsEvent

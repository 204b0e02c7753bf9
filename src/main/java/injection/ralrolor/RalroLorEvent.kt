package injection.ralrolor

/** What happened on a service's onboarding, as the module's relay carries it. */
sealed class RalroLorEvent

package auth.welcome

/** The key the welcome screen's handed-over state (AuthWelcomeViewState) is saved under. */
interface AuthWelcomeViewStateKey

package app.documents.onboarding

/** The key under which the onboarding screen's state is handed over. */
interface DocumentOnBoardingView

package app.documents.suggestion

import androidx.fragment.app.Fragment

/** The document type's screen (its presenter is not in the build yet). */
class PickSuggestionState : Fragment(), PickSuggestionView

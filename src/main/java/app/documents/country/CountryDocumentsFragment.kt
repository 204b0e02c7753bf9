package app.documents.country

import androidx.fragment.app.Fragment

/** The country's documents screen (nothing in the program opens it yet). */
class CountryDocumentsFragment : Fragment(), CountryDocumentsView

package advertisement

/** The advertisement dialog as a screen: the key its opening state is saved and read under. */
internal interface ContactInfoListView

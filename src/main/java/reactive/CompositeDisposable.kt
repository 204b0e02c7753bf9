package reactive

/** The bag of a user's subscriptions, cleared with the user's session. */
typealias CompositeDisposable = disposal.DisposeBag

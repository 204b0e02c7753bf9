package viewbinding

/** The name the journey sheets and dialogs give [ViewBindingDelegate] for a fragment's view binding. */
typealias FragmentViewBindingDelegate<T> = ViewBindingDelegate<T>

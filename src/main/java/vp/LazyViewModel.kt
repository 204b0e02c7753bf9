package vp

/** A screen's view model, made by [create] the first time it is read. */
class LazyViewModel<T>(create: () -> T) : Lazy<T> by lazy(create)

package mvp

/** The journey sheets' views (MvpView) under the name their interfaces extend. */
typealias BaseView = MvpView

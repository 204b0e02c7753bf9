package view

/** A presenter's screen: the views' base under the name the MVP screens give it. */
typealias BaseView = presentation.base.StatefulScreen

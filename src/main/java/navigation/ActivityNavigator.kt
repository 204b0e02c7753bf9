package navigation

/** The activity navigator under the name the safety module gives it. */
typealias ActivityNavigator = app.navigation2.Navigator2

typealias DefaultActivityNavigator = app.navigation2.ActivityNavigator2

package appinjection

import app.di8.UserComponent

/** The graph a signed-in rider's activities hang off (RiderApplication.attachActivity hands it in). */
typealias ApplicationComponent = UserComponent

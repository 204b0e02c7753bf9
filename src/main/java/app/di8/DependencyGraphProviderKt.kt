package app.di8

import presentation.base.BaseResultActivity

/**
 * Every BaseResultActivity's subclass can pull the DependencyGraphProvider from the application
 * instance
 * */
fun BaseResultActivity.asDependencyGraphProvider(): DependencyGraphProvider {
    // Throws ClassCastException when the application does not implement DependencyGraphProvider.
    return application as DependencyGraphProvider
}

/*
 * Declares a Dagger module with no bindings; listing it adds nothing to a graph.
 */
package app.di8

import dagger.Module

@Module
class EmptyModule

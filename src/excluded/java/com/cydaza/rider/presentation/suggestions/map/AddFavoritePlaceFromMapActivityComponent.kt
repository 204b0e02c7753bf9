/*
 * A Dagger component for adding a favourite place from a map, built on the app component and one
 * module. Its builder takes the activity as a bound instance, and inject then fills that
 * activity's fields.
 */
package com.cydaza.rider.presentation.suggestions.map

import androidx.appcompat.app.AppCompatActivity
import app.di8.AppComponent2 as AppComponent
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponentBuilder
import injection.ActivityInjectorComponent

@Component(dependencies = [AppComponent::class],
        modules = [AddFavoritePlaceFromMapActivityModule::class])
interface AddFavoritePlaceFromMapActivityComponent: ActivityInjectorComponent {

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        /**
         * Binding the activity makes it available to anything provided by
         * AddFavoritePlaceFromMapActivityModule.
         */
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }

    /**
     * This method takes any AppCompatActivity, not only a particular subclass.
     */
    override fun inject(activity: AppCompatActivity)
}

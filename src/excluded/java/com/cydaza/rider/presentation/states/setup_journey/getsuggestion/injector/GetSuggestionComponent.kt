/*
 * A Dagger component for the get-suggestion activity that depends on the app component and
 * combines the activity and feature modules. Its builder receives the activity instance, and
 * inject then fills that activity's fields.
 */
package com.cydaza.rider.presentation.states.setup_journey.getsuggestion.injector

import androidx.appcompat.app.AppCompatActivity
import app.di8.AppComponent2 as AppComponent
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponentBuilder
import injection.ActivityInjectorComponent

@Component(dependencies = [AppComponent::class],
        modules = [GetSuggestionActivityModule::class,
            GetSuggestionModule::class]
)
interface GetSuggestionComponent : ActivityInjectorComponent {

    /**
     * BindsInstance makes the given AppCompatActivity available as a dependency in this
     * component's graph.
     */
    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder

    }

    /**
     * The parameter is typed as AppCompatActivity, so this accepts any activity that is passed in.
     */
    override fun inject(activity: AppCompatActivity)
}

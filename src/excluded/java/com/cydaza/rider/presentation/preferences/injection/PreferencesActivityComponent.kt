package com.cydaza.rider.presentation.preferences.injection

import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component
import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder

/**
 * Depends on UserComponent. PreferencesDataModule comes in through PreferencesNavigationModule's
 * includes.
 */
@Component(
  dependencies = [
    UserComponent::class
  ],
  modules = [
    PreferencesNavigationModule::class,
    PreferencesPresenterModule::class
  ]
)
interface PreferencesActivityComponent : ActivityComponent {
    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        /**
         * The activity enters the graph as AppCompatActivity.
         */
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }

    override fun inject(activity: AppCompatActivity)
}

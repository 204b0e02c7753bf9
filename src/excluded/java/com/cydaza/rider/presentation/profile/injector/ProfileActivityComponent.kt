package com.cydaza.rider.presentation.profile.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component

/**
 * Profile screen graph: activity bindings plus the interaction presenters, with user-level
 * dependencies taken from UserComponent.
 */
@Component(
    modules = [ProfileActivityModule::class, ProfileInteractionModule::class],
    dependencies = [UserComponent::class]
)
interface ProfileActivityComponent : ActivityComponent {

	override fun inject(activity: AppCompatActivity)

	@Component.Builder
	interface Builder : ActivityComponentBuilder {
		@BindsInstance
		override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
	}
}

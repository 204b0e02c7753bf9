package com.cydaza.rider.presentation.profile.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.rider.presentation.profile.ProfileActivity
import dagger.BindsInstance
import dagger.Component

/**
 * Profile screen graph: activity bindings, with user-level dependencies taken from UserComponent.
 * (ProfileInteractionModule, the interaction presenters', stays out: its ProfileInteractionPresenter
 * is declared nowhere.)
 */
@Component(
    modules = [ProfileActivityModule::class],
    dependencies = [UserComponent::class]
)
interface ProfileActivityComponent : ActivityComponent<ProfileActivity> {

	override fun inject(activity: ProfileActivity)

	@Component.Builder
	interface Builder : ActivityComponentBuilder<ProfileActivity, ProfileActivityComponent, UserComponent> {

		fun appComponent(userComponent: UserComponent): Builder

		@BindsInstance
		override fun activity(activity: ProfileActivity): Builder

		override fun build(): ProfileActivityComponent

		override fun dependencyComponent(component: UserComponent) = appComponent(component)
	}
}

/*
 * Dagger component that injects MibeNixJalnoRiaActivity using the bindings of
 * MibeNixJalnoRiaModule, and draws every other dependency from UserComponent. Its builder must
 * receive both the user component and the activity before build is called.
 */
package com.cydaza.mibenix.presentation.jalnoria.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.mibenix.presentation.jalnoria.MibeNixJalnoRiaActivity
import dagger.BindsInstance
import dagger.Component

@Component(
  dependencies = [UserComponent::class],
  modules = [MibeNixJalnoRiaModule::class],
)
interface MibeNixJalnoRiaActivityComponent : ActivityComponent<MibeNixJalnoRiaActivity> {

  override fun inject(activity: MibeNixJalnoRiaActivity)

  @Component.Builder
  interface Builder : ActivityComponentBuilder<MibeNixJalnoRiaActivity, MibeNixJalnoRiaActivityComponent, UserComponent> {
    fun userComponent(userComponent: UserComponent): Builder

    // The activity passed here becomes injectable as MibeNixJalnoRiaActivity.
    @BindsInstance
    override fun activity(activity: MibeNixJalnoRiaActivity): Builder

    override fun build(): MibeNixJalnoRiaActivityComponent

    // Sends the generic dependency setter of ActivityComponentBuilder to userComponent, so code
    // holding only the generic builder type still supplies the required UserComponent.
    override fun dependencyComponent(component: UserComponent) = userComponent(component)
  }
}

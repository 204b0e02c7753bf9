/*
 * Dagger component that injects ConfirmFavoritePickupPointActivity. It builds its bindings from
 * the module and from a UserComponent dependency. The builder takes the activity instance as a
 * binding, so the module can use it.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import dagger.BindsInstance
import dagger.Component
import app.di8.UserComponent

@Component(
    modules = [ConfirmFavoritePickupPointModule::class],
    dependencies = [UserComponent::class],
)
interface ConfirmFavoritePickupPointActivityComponent : ActivityComponent<ConfirmFavoritePickupPointActivity> {

    @Component.Builder
    interface Builder : ActivityComponentBuilder<ConfirmFavoritePickupPointActivity, ConfirmFavoritePickupPointActivityComponent, UserComponent> {

        fun userComponent(userComponent: UserComponent): Builder

        /**
         * Binding the activity instance lets the module build ActivityNavigator2 from it.
         */
        @BindsInstance
        override fun activity(activity: ConfirmFavoritePickupPointActivity): Builder

        override fun build(): ConfirmFavoritePickupPointActivityComponent

        /**
         * Adapts the generic builder contract to this builder's userComponent setter.
         */
        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }

    override fun inject(activity: ConfirmFavoritePickupPointActivity)
}

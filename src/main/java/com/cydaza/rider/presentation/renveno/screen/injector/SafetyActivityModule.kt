/*
 * Supplies activity-bound helpers for the safety graph: a presenter, permission requesting,
 * activity and web navigation, image loading, contact picking, and the SafetyNavigator that
 * combines several of them. Every provider here is unscoped, so each injection point receives a
 * fresh object; SafetyNavigator and WebNavigator, for example, each get their own
 * DefaultActivityNavigator. In this file PermissionChecker is the alias for
 * permission.PermissionRequester and PermissionRequester is the alias for PermissionRequester2.
 * DeeplinkRouter and ViewStateWriter are resolved from the rest of the graph.
 */
package com.cydaza.rider.presentation.renveno.screen.injector

import analytics3.AnalyticsTrackerBase
import com.cydaza.rider.permission.DexterPermissionRequester as ActivityPermissionRequester
import com.cydaza.rider.permission.PermissionRequester as PermissionChecker
import com.cydaza.rider.permission.PermissionRequester2 as PermissionRequester
import com.cydaza.rider.presentation.renveno.screen.SafetyActivity
import app.session2.ChatImageLoader
import app.session2.ContactDataPicker
import app.session2.ContactInfoProvider
import app.session2.ContextChatImageLoader
import dagger.Module
import dagger.Provides
import navigation.ActivityNavigator
import app.navigation2.ActivityWebNavigator
import navigation.DefaultActivityNavigator
import app.navigation2.WebNavigator
import app.phoneprefix.PhonePrefixSelectorPresenter
import presentation.base2.BasePresenter
import app.di.UserResourceModule
import app.navigation5.DeeplinkRouter
import safetynavigation.SafetyNavigator
import app.viewstate.ViewStateWriter

@Module(includes = [UserResourceModule::class])
internal class SafetyActivityModule {

    /**
     * Any request for BasePresenter<*> in this graph resolves to a new
     * PhonePrefixSelectorPresenter.
     */
    @Provides
    fun provideScreenState(): BasePresenter<*> {
        return PhonePrefixSelectorPresenter()
    }

    @Provides
    fun providePermissionRequester(
        analyticsService: AnalyticsTrackerBase,
        permissionCheckerUseCase: PermissionChecker,
        activity: SafetyActivity,
    ): PermissionRequester {
        // Built around the injected SafetyActivity, with the checker and the analytics tracker
        // passed by name.
        return ActivityPermissionRequester(
            activity = activity,
            analyticsService = analyticsService,
            permissionChecker = permissionCheckerUseCase,
        )
    }

    @Provides
    fun provideActivityNavigator(activity: SafetyActivity): ActivityNavigator {
        return DefaultActivityNavigator(activity = activity)
    }

    @Provides
    fun provideBitmapLoader(activity: SafetyActivity): ChatImageLoader {
        return ContextChatImageLoader(context = activity)
    }

    @Provides
    fun provideContactPicker(activity: SafetyActivity): ContactDataPicker {
        return ContactInfoProvider(context = activity)
    }

    /**
     * WebNavigator comes from provideWebNavigator below; Dagger resolves it whatever the
     * declaration order is.
     */
    @Provides
    fun provideSafetyNavigator(
        activity: SafetyActivity,
        activityNavigator: ActivityNavigator,
        appRouter: DeeplinkRouter,
        webNavigator: WebNavigator,
        viewStateSaver: ViewStateWriter,
    ): SafetyNavigator {
        return SafetyNavigator(
            activity = activity,
            activityNavigator = activityNavigator,
            appRouter = appRouter,
            webNavigator = webNavigator,
            viewStateSaver = viewStateSaver,
        )
    }

    @Provides
    fun provideWebNavigator(
        viewStateSaver: ViewStateWriter,
        activityNavigator: ActivityNavigator,
    ): WebNavigator {
        // ActivityWebNavigator receives an ActivityNavigator and the state writer, but not the
        // activity itself.
        return ActivityWebNavigator(
            activityNavigator = activityNavigator,
            viewStateSaver = viewStateSaver,
        )
    }

}

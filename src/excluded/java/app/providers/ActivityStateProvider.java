package app.providers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlinx.coroutines.CoroutineScope;

import app.extras.AttachmentMetadataReader;
import extras.CategoryBarContract;
import app.extras.FirstUnreadTracker;

import flow.Flow2;

import form.Action2;
import form.AirlineLoyaltyUiState;
import form.ContactInfoPresenter;

import settings.Settings2;

import theme.ColorPalette;

/**
 * Provides the {@link Action2} created by {@link WelvoLorEvent}.
 */
public final class ActivityStateProvider implements nd0.c_2<Action2> {
    /**
     * This is the module instance itself, not a provider, and every get() calls it.
     */
    private final WelvoLorEvent moduleProvider;

    private final nd0.f<ColorPalette> themeProvider;

    private final nd0.f<AirlineLoyaltyUiState> configurationProvider;

    private final nd0.f<FirstUnreadTracker> attachmentsProvider;

    /**
     * Supplies the AppCompatActivity passed fifth to createActivityState.
     */
    private final nd0.f<AppCompatActivity> loggerProvider;

    private final nd0.f<SavedStateRegistryOwner> parserProvider;

    private final nd0.f<Bundle> examSharingProvider;

    /**
     * Supplies the CoroutineScope value passed seventh to createActivityState.
     */
    private final nd0.f<CoroutineScope> sysLogImplProvider;

    private final nd0.f<AttachmentMetadataReader> emptyAuthenticatorStateProvider;

    private final nd0.f<ContactInfoPresenter> eagerDependenciesProvider;

    private final nd0.f<CategoryBarContract> delegatorProvider;

    private final nd0.f<Settings2> executorProvider;

    private final nd0.f<Flow2> displayCutoutProvider;

    /**
     * Only stores the module and providers; none is queried until get(), so building this object
     * creates no dependency.
     */
    public ActivityStateProvider(WelvoLorEvent moduleProvider, nd0.f<ColorPalette> themeProvider, nd0.f<AirlineLoyaltyUiState> configurationProvider, nd0.f<FirstUnreadTracker> attachmentsProvider, nd0.f<AppCompatActivity> loggerProvider, nd0.f<SavedStateRegistryOwner> parserProvider, nd0.f<Bundle> examSharingProvider, nd0.f<CoroutineScope> sysLogImplProvider, nd0.f<AttachmentMetadataReader> emptyAuthenticatorStateProvider, nd0.f<ContactInfoPresenter> eagerDependenciesProvider, nd0.f<CategoryBarContract> delegatorProvider, nd0.f<Settings2> executorProvider, nd0.f<Flow2> displayCutoutProvider) {
        this.moduleProvider = moduleProvider;
        this.themeProvider = themeProvider;
        this.configurationProvider = configurationProvider;
        this.attachmentsProvider = attachmentsProvider;
        this.loggerProvider = loggerProvider;
        this.parserProvider = parserProvider;
        this.examSharingProvider = examSharingProvider;
        this.sysLogImplProvider = sysLogImplProvider;
        this.emptyAuthenticatorStateProvider = emptyAuthenticatorStateProvider;
        this.eagerDependenciesProvider = eagerDependenciesProvider;
        this.delegatorProvider = delegatorProvider;
        this.executorProvider = executorProvider;
        this.displayCutoutProvider = displayCutoutProvider;
    }

    @Override
    public Action2 get() {
        // Every call queries all twelve providers again and asks the module for a new Action2;
        // this class caches nothing between calls.
        return create(moduleProvider, themeProvider.get(), configurationProvider.get(), attachmentsProvider.get(), loggerProvider.get(), parserProvider.get(), examSharingProvider.get(), sysLogImplProvider.get(), emptyAuthenticatorStateProvider.get(), eagerDependenciesProvider.get(), delegatorProvider.get(), executorProvider.get(), displayCutoutProvider.get());
    }

    /**
     * Returns the instance created by the given module.
     *
     * @param moduleProvider the {@link WelvoLorEvent} module that contains the method to create an instance.
     * @param themeProvider the {@link ColorPalette} instance to inject.
     * @param configurationProvider the {@link AirlineLoyaltyUiState} instance to inject.
     * @param attachmentsProvider the {@link FirstUnreadTracker} instance to inject.
     * @param loggerProvider the {@link AppCompatActivity} instance to inject.
     * @param parserProvider the {@link SavedStateRegistryOwner} instance to inject.
     * @param examSharingProvider the {@link Bundle} instance to inject.
     * @param sysLogImplProvider the instance to inject.
     * @param emptyAuthenticatorStateProvider the {@link AttachmentMetadataReader} instance to inject.
     * @param eagerDependenciesProvider the {@link ContactInfoPresenter} instance to inject.
     * @param delegatorProvider the {@link CategoryBarContract} instance to inject.
     * @param executorProvider the {@link Settings2} instance to inject.
     * @param displayCutoutProvider the {@link Flow2} instance to inject.
     *
     * @return the instance created by the given module.
     */
    public static Action2 create(WelvoLorEvent moduleProvider, ColorPalette themeProvider, AirlineLoyaltyUiState configurationProvider, FirstUnreadTracker attachmentsProvider, AppCompatActivity loggerProvider, SavedStateRegistryOwner parserProvider, Bundle examSharingProvider, CoroutineScope sysLogImplProvider, AttachmentMetadataReader emptyAuthenticatorStateProvider, ContactInfoPresenter eagerDependenciesProvider, CategoryBarContract delegatorProvider, Settings2 executorProvider, Flow2 displayCutoutProvider) {
        // Arguments go to createActivityState in parameter order, and the result passes through
        // nd0.e_2.e before it is returned; callers that already hold the instances can use this
        // without any providers.
        return nd0.e_2.e(moduleProvider.createActivityState(themeProvider, configurationProvider, attachmentsProvider, loggerProvider, parserProvider, examSharingProvider, sysLogImplProvider, emptyAuthenticatorStateProvider, eagerDependenciesProvider, delegatorProvider, executorProvider, displayCutoutProvider));
    }
}

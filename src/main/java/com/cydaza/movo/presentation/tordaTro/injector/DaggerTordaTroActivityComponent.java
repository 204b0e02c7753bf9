/*
 * Builds the documents validation activity's object graph from the user's component and the
 * activity, and hands out a new presenter each time a step asks for one. The builder needs both
 * inputs before build. inject then sets the activity's own presenter, plus a map from each step's
 * screen class to a provider that calls one of this component's presenter methods. Every presenter
 * gets a navigator built for it alone. The state polling repository is built once per component,
 * on first use, and shared by every step that reads the documents' state. The onboarding fragment
 * is injected by a separate call that gives it a view model factory.
 */
package com.cydaza.movo.presentation.tordaTro.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import activitycomponent.ActivityComponent;
import activitycomponent.ActivityComponentBuilder;
import app.di8.UserComponent;
import app.document.DocumentCaptureManager;
import app.document.DocumentValidationFragment;
import app.document.ValidationPresenter;
import app.document.ZenratroDocumentConfig;
import app.documents.StatePollingRepository;
import app.documents.country.CountryDocumentsFragment;
import app.documents.suggestion.PickSuggestionState;
import app.documents.verification.DocumentStateFragment;
import app.documents.verification.DocumentsListPresenter;
import app.documentvalidation.PostCaptureValidationFragment;
import app.documentvalidation.PostValidationCapturePresenter;
import app.navigation2.ActivityNavigator2;
import app.navigation2.ActivityWebNavigator;
import app.navigation2.Navigator2;
import app.tordatro.TordaTroNavigator;
import app.tordatro.TordaTroNavigatorImpl;
import app.tordatro.TordaTroPresenter;
import com.cydaza.movo.presentation.tordaTro.TordaTroActivity;
import com.google.common.collect.ImmutableMap;
import documenttype.DocumentTypePresenter;
import documentvalidation.GetCurrentDocumentStateUseCase;
import documentvalidation.SubscribeToDocumentStateUseCase;
import mibenix.di.MibeNixModule;
import notificationsubscriber.NotificationSubscriber;
import onboarding3.DocumentOnBoardingFragment;
import onboarding3.DocumentOnBoardingNavigatorImpl;
import onboarding3.DocumentOnBoardingViewModel;
import presentation.base.StatefulScreen;
import presentation.base2.BasePresenter;
import selfie.SelfieCaptureConfigurationProvider;
import selfie.SelfieCaptureFragment;
import selfie.SelfieCapturePresenter;
import selfie.ZenratroSelfieCaptureManager;
import supporteddocuments.SupportedDocumentsPresenter;
import validation.DocumentValidatorFlow;
import viewmodel.ViewModelFactory;

/**
 * Entry point for the documents validation screen's object graph, in the shape Dagger generates
 * for TordaTroActivityComponent: the screen's presenter and the documents status list over the
 * rider's documents state, and the steps that send a selfie from it: the onboarding view model, the
 * selfie capture and the sending screen over DocumentValidatorFlow; for an ID or a driving
 * licence, the document type's screen and the document capture (ValidationPresenter), and for an ID
 * its country step (SupportedDocumentsPresenter).
 */
public final class DaggerTordaTroActivityComponent {

    /**
     * Nothing calls this constructor, so the class never has instances; components come only from
     * builder().
     */
    private DaggerTordaTroActivityComponent() {
    }

    /**
     * Each call returns a new builder with both fields null. userComponent and activity must be
     * set before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Implements the generic ActivityComponentBuilder, so code holding only that type can set the
     * user component through dependencyComponent and the activity through activity.
     */
    public static final class Builder
            implements ActivityComponentBuilder<TordaTroActivity, ActivityComponent<TordaTroActivity>, UserComponent> {
        /**
         * Both fields stay null until their setter runs, and build checks each one.
         */
        public UserComponent userComponent;
        public TordaTroActivity activity;

        private Builder() {
        }

        public Builder userComponent(UserComponent userComponent) {
            // checkNotNull throws at once on null, so a null component fails at this setter rather
            // than inside a later presenter.
            this.userComponent = checkNotNull(userComponent);
            return this;
        }

        @Override
        public Builder dependencyComponent(UserComponent component) {
            // The generic path and the named setter store into the same field, so calling either
            // one, or both, leaves the last value set.
            return userComponent(component);
        }

        @Override
        public Builder activity(TordaTroActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public TordaTroActivityComponentImpl build() {
            // checkBuilderRequirement throws if a setter was never called, naming the missing
            // type. Both checks run before anything is built.
            checkBuilderRequirement(userComponent, UserComponent.class);
            checkBuilderRequirement(activity, TordaTroActivity.class);
            // Each build makes a separate component, and so a separate lazily built state polling
            // repository.
            return new TordaTroActivityComponentImpl(userComponent, activity);
        }
    }

    /**
     * Keeps the user component and activity for its whole life. Apart from the cached repository,
     * every object is created anew on each request.
     */
    public static final class TordaTroActivityComponentImpl implements ActivityComponent<TordaTroActivity> {
        public final UserComponent userComponent;
        public final TordaTroActivity activity;
        /**
         * Null until statePollingRepository() first runs; afterwards it holds the one instance for
         * this component.
         */
        private StatePollingRepository statePollingRepository;

        public TordaTroActivityComponentImpl(UserComponent userComponentParam, TordaTroActivity activityParam) {
            this.userComponent = userComponentParam;
            this.activity = activityParam;
        }

        @Override
        public void inject(TordaTroActivity instance) {
            // checkNotNullFromComponent throws if the user component returns null, so a broken
            // dependency fails at injection time.
            instance.presenter = new TordaTroPresenter(tordaTroNavigator(),
                    checkNotNullFromComponent(userComponent.viewStateReader()));
            // Each value is a method reference, so each get on a provider builds a new presenter
            // with a new navigator. ImmutableMap.of throws on duplicate keys, so each screen class
            // maps to exactly one presenter method.
            instance.presenters = ImmutableMap.<Class<? extends StatefulScreen>, javax.inject.Provider<BasePresenter<?>>>of(
                    DocumentStateFragment.class, this::documentStatePresenter,
                    PostCaptureValidationFragment.class, this::uploadPresenter,
                    SelfieCaptureFragment.class, this::selfiePresenter,
                    PickSuggestionState.class, this::documentTypePresenter,
                    DocumentValidationFragment.class, this::validationPresenter,
                    CountryDocumentsFragment.class, this::supportedDocumentsPresenter);
        }

        /**
         * Not declared in ActivityComponent, so the caller must hold this implementation type.
         * Each get on the factory's single entry builds a new onboarding view model, with a
         * permission requester and an onboarding navigator bound to this activity.
         */
        public void inject(DocumentOnBoardingFragment instance) {
            instance.viewModelFactory = new ViewModelFactory(ImmutableMap.<Class<? extends androidx.lifecycle.ViewModel>, javax.inject.Provider<androidx.lifecycle.ViewModel>>of(
                    DocumentOnBoardingViewModel.class, () -> new DocumentOnBoardingViewModel(
                            checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                            checkNotNullFromComponent(userComponent.getResourceProvider()),
                            checkNotNullFromComponent(userComponent.viewStateReader()),
                            new com.cydaza.rider.permission.DexterPermissionRequester(activity,
                                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                                    checkNotNullFromComponent(userComponent.getPermissionManager())),
                            new DocumentOnBoardingNavigatorImpl(activity,
                                    checkNotNullFromComponent(userComponent.viewStateWriter())))));
        }

        /**
         * Presenter for PostCaptureValidationFragment. Its current-state use case and its
         * DocumentValidatorFlow both call statePollingRepository(), so they work on the same
         * repository instance.
         */
        public BasePresenter<?> uploadPresenter() {
            return new PostValidationCapturePresenter(checkNotNullFromComponent(userComponent.viewStateReader()),
                    new GetCurrentDocumentStateUseCase(statePollingRepository(),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    tordaTroNavigator(), checkNotNullFromComponent(userComponent.getActionStore()),
                    new DocumentValidatorFlow(checkNotNullFromComponent(userComponent.getSchedulersProvider()),
                            statePollingRepository()),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()));
        }

        /**
         * Presenter for PickSuggestionState; it takes only the view state reader and a navigator.
         */
        public BasePresenter<?> documentTypePresenter() {
            return new DocumentTypePresenter(checkNotNullFromComponent(userComponent.viewStateReader()),
                    tordaTroNavigator());
        }

        /**
         * Presenter for CountryDocumentsFragment. The document validator comes from a new
         * MibeNixModule on each call, but it is built over the shared repository.
         */
        public BasePresenter<?> supportedDocumentsPresenter() {
            return new SupportedDocumentsPresenter(new MibeNixModule().provideDocumentValidator(statePollingRepository(),
                    checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    checkNotNullFromComponent(userComponent.viewStateReader()), tordaTroNavigator());
        }

        /**
         * Presenter for DocumentValidationFragment. Its DocumentCaptureManager is new on each call
         * and bound to this activity; its config reads from the resource provider.
         */
        public BasePresenter<?> validationPresenter() {
            return new ValidationPresenter(checkNotNullFromComponent(userComponent.getActionStore()),
                    tordaTroNavigator(), checkNotNullFromComponent(userComponent.viewStateReader()),
                    new DocumentCaptureManager(activity),
                    new ZenratroDocumentConfig(checkNotNullFromComponent(userComponent.getResourceProvider())),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()));
        }

        /**
         * Presenter for SelfieCaptureFragment; unlike the state-reading steps, it does not use the
         * state polling repository.
         */
        public BasePresenter<?> selfiePresenter() {
            return new SelfieCapturePresenter(checkNotNullFromComponent(userComponent.getActionStore()),
                    new ZenratroSelfieCaptureManager(activity), tordaTroNavigator(),
                    new SelfieCaptureConfigurationProvider(checkNotNullFromComponent(userComponent.getResourceProvider())),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()));
        }

        /**
         * Presenter for DocumentStateFragment. The subscribe and get-current use cases are
         * separate objects over the same shared repository. The NotificationSubscriber wraps the
         * user component's stream processor.
         */
        public BasePresenter<?> documentStatePresenter() {
            return new DocumentsListPresenter(
                    new SubscribeToDocumentStateUseCase(statePollingRepository(),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    new GetCurrentDocumentStateUseCase(statePollingRepository(),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    checkNotNullFromComponent(userComponent.getResourceProvider()),
                    checkNotNullFromComponent(userComponent.viewStateReader()), tordaTroNavigator(),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                    checkNotNullFromComponent(userComponent.resultStateReader()),
                    new NotificationSubscriber(checkNotNullFromComponent(userComponent.getStreamProcessor())));
        }

        /**
         * Returns a new navigator on each call. navigator2() runs twice here, so the navigator and
         * its ActivityWebNavigator each hold their own ActivityNavigator2.
         */
        public TordaTroNavigator tordaTroNavigator() {
            return new TordaTroNavigatorImpl(activity, navigator2(),
                    checkNotNullFromComponent(userComponent.viewStateWriter()),
                    checkNotNullFromComponent(userComponent.resultStateWriter()),
                    new ActivityWebNavigator(navigator2(), checkNotNullFromComponent(userComponent.viewStateWriter())));
        }

        /**
         * New on each call and bound to this activity, the app link saver and the view state
         * store.
         */
        public Navigator2 navigator2() {
            return new ActivityNavigator2(activity, checkNotNullFromComponent(userComponent.getAppLinkSaver()),
                    checkNotNullFromComponent(userComponent.getViewStateStore()));
        }

        /** One repository for the screen's steps, so that they share its polling stream per type. */
        private StatePollingRepository statePollingRepository() {
            // Runs only on the first call. It builds the API definition from the environment and
            // API client, then the state repository over it, then the validation resource over
            // that. Later calls skip this block and return the stored instance.
            if (statePollingRepository == null) {
                MibeNixModule mibeNixModule = new MibeNixModule();
                statePollingRepository = mibeNixModule.provideDocumentValidationResource(mibeNixModule.provideDocumentStateRepository(
                        mibeNixModule.provideDocumentStateApiDefinition(
                                checkNotNullFromComponent(userComponent.getEnvironment()),
                                checkNotNullFromComponent(userComponent.apiClient()))));
            }
            return statePollingRepository;
        }
    }
}

/*
 * Constructs the six screen presenters of the TordaTro document flow (list, supported documents,
 * document type, upload, capture and selfie) from use cases, state loaders and shared services.
 * Every one receives the TordaTroNavigator and the analytics tracker. Five take a ViewStateLoader,
 * and the upload, capture and selfie presenters also take the ActionStore for pending view
 * actions. Each provider only wires constructor arguments, passed in each presenter's own
 * positional order, which in every case differs from the order of the provider's parameters.
 */
package com.cydaza.movo.presentation.tordaTro.injector

import analytics.AnalyticsTrackerInterface
import mibenix.di.MibeNixModule
import dagger.Module
import dagger.Provides
import app.document.DocumentCaptureManager
import app.document.DocumentConfigProvider
import app.document.ValidationPresenter
import app.documents.verification.DocumentsListPresenter
import app.tordatro.TordaTroNavigator
import documenttype.DocumentTypePresenter
import documentvalidation.DocumentValidator
import documentvalidation.DocumentValidatorFlow
import documentvalidation.GetCurrentDocumentStateUseCase
import documentvalidation.SubscribeToDocumentStateUseCase
import presentation.base2.BasePresenter
import notifications.NotificationSubscriber
import resources.ResourceProvider
import viewstate.StateReader
import selfie.SelfieCapturePresenter
import selfie.ZenratroConfigurationProvider
import selfie.ZenratroSelfieCaptureManager
import supporteddocuments.SupportedDocumentsPresenter
import app.documentvalidation.PostValidationCapturePresenter
import viewactions.ActionStore
import viewstate.ViewStateLoader

/**
 * Bindings from MibeNixModule are pulled into this module. Every provider here exposes its
 * presenter only as BasePresenter<*>.
 */
@Module( includes = [MibeNixModule::class])
class TordaTroPresentersModule {

    /**
     * The only presenter here given both the subscribe and the get-current document state use
     * cases, along with a NotificationSubscriber and a StateReader for result state.
     */
    @Provides
    fun provideDocumentStatePresenter(
        viewStateLoader: ViewStateLoader, resourcesProvider: ResourceProvider,
        navigator: TordaTroNavigator, analyticsService: AnalyticsTrackerInterface,
        subscribeToDocumentStateUseCase: SubscribeToDocumentStateUseCase,
        getCurrentDocumentState: GetCurrentDocumentStateUseCase,
        notificationSubscriber: NotificationSubscriber,
        resultStateLoader: StateReader
    ): BasePresenter<*> {
        return DocumentsListPresenter(subscribeToDocumentStateUseCase, getCurrentDocumentState, resourcesProvider,
            viewStateLoader, navigator, analyticsService, resultStateLoader, notificationSubscriber)
    }

    /**
     * The DocumentValidator injected under the name getDocumentsSupportedUseCase is passed as the
     * presenter's first argument.
     */
    @Provides
    fun provideSupportedDocumentsPresenter(
        analyticsService: AnalyticsTrackerInterface,
        navigator: TordaTroNavigator,
        getDocumentsSupportedUseCase: DocumentValidator,
        viewstateLoader: ViewStateLoader
    ): BasePresenter<*> = SupportedDocumentsPresenter(getDocumentsSupportedUseCase, viewstateLoader,
        navigator, analyticsService)

    /**
     * Needs no use case, only the view-state loader, navigator and analytics.
     */
    @Provides
    fun provideDocumentTypePresenter(
        analyticsService: AnalyticsTrackerInterface,
        navigator: TordaTroNavigator,
        viewstateLoader: ViewStateLoader
    ): BasePresenter<*> = DocumentTypePresenter(viewstateLoader, navigator, analyticsService)

    /**
     * Gets the DocumentValidatorFlow under the name uploadDocument, together with
     * GetCurrentDocumentStateUseCase and the ActionStore.
     */
    @Provides
    fun provideUploadPresenter(viewStateLoader: ViewStateLoader,
                               navigator: TordaTroNavigator,
                               pendingViewActionStore: ActionStore,
                               uploadDocument: DocumentValidatorFlow,
                               getCurrentDocumentState: GetCurrentDocumentStateUseCase,
                               analyticsService: AnalyticsTrackerInterface
    ): BasePresenter<*> {
        return PostValidationCapturePresenter(viewStateLoader, getCurrentDocumentState,
            navigator, pendingViewActionStore, uploadDocument, analyticsService)
    }

    /**
     * Builds ValidationPresenter from the DocumentCaptureManager that TordaTroActivityModule
     * creates from the activity on each request, plus the DocumentConfigProvider.
     */
    @Provides
    fun provideZenratroCapturePresenter(analyticsService: AnalyticsTrackerInterface,
                                       pendingViewActionStore: ActionStore,
                                       zenratroDocumentCaptureManager: DocumentCaptureManager,
                                       viewStateLoader: ViewStateLoader,
                                       zenratroDocumentConfigurationProviderInterface: DocumentConfigProvider,
                                       navigator: TordaTroNavigator
    ): BasePresenter<*> {
        return ValidationPresenter(pendingViewActionStore, navigator,
                                      viewStateLoader, zenratroDocumentCaptureManager,
                                                  zenratroDocumentConfigurationProviderInterface, analyticsService)
    }

    /**
     * The only presenter here without a ViewStateLoader. Its capture manager is the
     * ZenratroSelfieCaptureManager built from the activity in TordaTroActivityModule.
     */
    @Provides
    fun provideZenratroSelfiePresenter(
        pendingViewActionStore: ActionStore, analyticsService: AnalyticsTrackerInterface,
        zenratroPhotoSelfieCaptureManager: ZenratroSelfieCaptureManager,
        zenratroConfigurationProvider: ZenratroConfigurationProvider,
        navigator: TordaTroNavigator
    ): BasePresenter<*> = SelfieCapturePresenter(pendingViewActionStore, zenratroPhotoSelfieCaptureManager, navigator,
            zenratroConfigurationProvider, analyticsService)
}

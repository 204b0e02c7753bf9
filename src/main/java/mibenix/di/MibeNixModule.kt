/*
 * Dagger wiring for document verification. An API definition built from Environment2 and ApiClient
 * backs DocumentStateDataSource, which feeds a StatePollingRepository. The validator, the
 * validation checker and the verification status reader each take that repository together with a
 * SchedulersProvider.
 */
package mibenix.di

import app.melvovel.creation.FilteredStateSource
import app.documents.DocumentsApi
import app.documents.StatePollingRepository
import app.documents.VerificationStatusReader
import app.documents.VerificationStatusSource
import app.threading.SchedulersProvider
import com.cydaza.mibenix.data.documents.DocumentStateApiDefinition
import environment.Environment2
import dagger.Module
import dagger.Provides
import dagger.Reusable
import documents.DocumentStateDataSource
import network.api.ApiClient
import network.api.ApiServiceFactory
import validation.DocumentValidationChecker
import validation.DocumentValidationCheckerImpl
import validation.DocumentValidator
import validation.DocumentValidatorImpl

@Module
class MibeNixModule {

    /**
     * Unscoped, so each injection gets a new DocumentValidatorImpl.
     */
    @Provides
    fun provideDocumentValidator(
        documentValidationResource: StatePollingRepository,
        threadScheduler: SchedulersProvider
    ): DocumentValidator {
        return DocumentValidatorImpl(
            resource = documentValidationResource,
            threadScheduler = threadScheduler
        )
    }

    @Provides
    fun provideDocumentValidationChecker(
        documentValidationResource: StatePollingRepository,
        threadScheduler: SchedulersProvider
    ): DocumentValidationChecker {
        return DocumentValidationCheckerImpl(
            resource = documentValidationResource,
            threadScheduler = threadScheduler
        )
    }

    /**
     * Combines the FilteredStateSource with the polling repository and exposes the result only as
     * the VerificationStatusSource interface.
     */
    @Provides
    fun provideMelvoVelCreationWatcher(
        subscribeToMelvoVelCreationChanges: FilteredStateSource,
        resource: StatePollingRepository,
        threadScheduler: SchedulersProvider
    ): VerificationStatusSource {
        return VerificationStatusReader(
            subscribeToMelvoVelCreationChanges = subscribeToMelvoVelCreationChanges,
            resource = resource,
            threadScheduler = threadScheduler
        )
    }

    /**
     * Binds DocumentsApi to DocumentStateDataSource, which wraps the service definition provided
     * below.
     */
    @Provides
    fun provideDocumentStateRepository(definition: DocumentStateApiDefinition): DocumentsApi {
        return DocumentStateDataSource(definition = definition)
    }

    @Provides
    fun provideDocumentStateApiDefinition(
        environment: Environment2,
        client: ApiClient
    ): DocumentStateApiDefinition {
        // The service is built against the base URL of the current Environment2.
        return ApiServiceFactory(environment.baseUrl(), client)
            .createService(DocumentStateApiDefinition::class)
    }

    @Reusable
    @Provides
    fun provideDocumentValidationResource(api: DocumentsApi): StatePollingRepository {
        return StatePollingRepository(api)
    }
}

package validation

import app.documents.StatePollingRepository
import app.threading.SchedulersProvider

/**
 * The document validator and validation checker that MibeNixModule binds over the polled document
 * states. Nothing asks them anything yet, so they declare no members.
 */
interface DocumentValidator

class DocumentValidatorImpl(
    private val resource: StatePollingRepository,
    private val threadScheduler: SchedulersProvider,
) : DocumentValidator

interface DocumentValidationChecker

class DocumentValidationCheckerImpl(
    private val resource: StatePollingRepository,
    private val threadScheduler: SchedulersProvider,
) : DocumentValidationChecker

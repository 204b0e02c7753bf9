/*
 * Use cases over AccessibilityOptionsStore: one reads the options, the other posts one option's
 * change, and each moves its stream onto the SchedulersProvider's threads through the
 * applySingleScheduler or applyCompletableScheduler extension.
 */
package lh

import accessibilityoptions.GetAccessibilityOptionsUseCase
import accessibilityoptions.PostAccessibilityOptionUseCase
import api.AccessibilityOptionRequest
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.threading.applySingleScheduler

class GetAccessibilityOptionsUseCaseImpl(
    private val accessibilityOptionsStore: AccessibilityOptionsStore,
    private val threadScheduler: SchedulersProvider,
) : GetAccessibilityOptionsUseCase {
    /**
     * Cache first; the API is asked only when the cache holds no options, and its answer fills the
     * cache.
     */
    override fun execute() = accessibilityOptionsStore.getOptions().applySingleScheduler(threadScheduler)
}

class PostAccessibilityOptionUseCaseImpl(
    private val threadScheduler: SchedulersProvider,
    private val accessibilityResource: AccessibilityOptionsStore,
) : PostAccessibilityOptionUseCase {
    /**
     * The store sends the change to the server first and updates the cached option only after that
     * succeeds.
     */
    override fun execute(request: AccessibilityOptionRequest) =
        accessibilityResource.updateOption(request).applyCompletableScheduler(threadScheduler)
}

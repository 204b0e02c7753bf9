package accessibilityoptions

import api.AccessibilityOptionRequest
import com.cydaza.rider.domain.accessibility.model.AccessibilityOption
import io.reactivex.Completable
import io.reactivex.Single

/** The rider's accessibility options, as the server holds them. */
interface GetAccessibilityOptionsUseCase {
    fun execute(): Single<List<AccessibilityOption>>
}

/** Switches one accessibility option on or off. */
interface PostAccessibilityOptionUseCase {
    fun execute(request: AccessibilityOptionRequest): Completable
}

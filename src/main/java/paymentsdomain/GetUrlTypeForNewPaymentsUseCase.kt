package paymentsdomain

import io.reactivex.Single

/** Tells what a payments page's redirect means: its last path segment success or cancel, else nothing. */
class GetUrlTypeForNewPaymentsUseCase {

    fun execute(url: String): Single<WebPathType> = Single.fromCallable {
        when (url.substringBefore('?').trimEnd('/').substringAfterLast('/')) {
            "success" -> WebPathType.SUCCESS
            "cancel" -> WebPathType.CANCEL
            else -> WebPathType.IGNORE
        }
    }
}

/*
 * Contract that yields, as a Single, whether credit should be displayed.
 */
package credit

import io.reactivex.Single

interface CreditDisplayUseCase {
    fun execute(): Single<Boolean>
}

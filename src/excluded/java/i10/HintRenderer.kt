/*
 * Turns a HintAlert into styled text whose highlighted part calls back with that alert, and the
 * HintFactory companion picks the renderer for each HintType.
 */
package i10

import android.content.Context
import com.solvovo.passenger.android.R
import app.hint.HintAlert

interface HintRenderer {

    fun render(context: Context, hintAlert: HintAlert, onClick: (HintAlert) -> Unit): CharSequence

    companion object HintFactory {
        /**
         * Only NOISY_OPTIMUS_WITH_TIMER and PRICE_DROP get an IconHintRenderer; DEFAULT, and any
         * type added later, falls to NoHintRenderer.
         */
        fun create(hintType: HintType): HintRenderer {
            return when (hintType) {
                HintType.NOISY_OPTIMUS_WITH_TIMER -> {
                    IconHintRenderer(
                        headerIcon = R.drawable.ic_voucher
                    )
                }

                HintType.PRICE_DROP -> {
                    IconHintRenderer(
                        headerIcon = R.drawable.ic_blue_arrow_down
                    )
                }

                else -> {
                    NoHintRenderer
                }
            }
        }
    }

}

/*
 * Banner colors as color ints, each defaulting to 0, and a feedback option list that defaults to
 * null.
 */
package article.feedback

import androidx.annotation.ColorInt
import feedback.ArticleFeedbackOption

data class ArticleFeedbackBannerState(
    @ColorInt
    val textColor: Int = 0,

    @ColorInt
    val backgroundColor: Int = 0,

    @ColorInt
    val buttonColor: Int = 0,

    val options: List<ArticleFeedbackOption>? = null
)

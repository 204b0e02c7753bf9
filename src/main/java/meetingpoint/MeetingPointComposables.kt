/*
 * Provides composable lambdas for a meeting point screen: one draws a close icon, the other draws
 * a column of fixed instruction steps under a header. Each lambda runs the Content function of a
 * nested object, so callers hold a lambda reference instead of calling the objects themselves. The
 * close icon lambda is private and is reached only through getCloseIconLambda.
 */
package meetingpoint

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cydaza.rider.presentation.meetingpoint.InstructionsListWithHeader
import com.solvovo.passenger.android.R
import theme.AppTheme
import kotlinx.collections.immutable.persistentListOf

object MeetingPointComposables {

	/**
	 * Created once when the object initialises, so every getCloseIconLambda call returns this same
	 * instance.
	 */
	private val closeIconLambda = @Composable {
		with(CloseIconContent) {
			Content()
		}
	}

	val stepsLambda: @Composable () -> Unit = {
		with(StepsContent) {
			Content()
		}
	}

	object StepsContent {

		@Composable
		fun Content() {
			// The four steps are fixed here, each with a null image, and sit below the header
			// inside a column painted with the theme background.
			Column(
				modifier = Modifier.background(color = AppTheme.colors.background),
				verticalArrangement = Arrangement.spacedBy(16.dp),
				horizontalAlignment = Alignment.Start
			) {
				// The step texts carry inline b, i and u tags and no images.
				InstructionsListWithHeader(
					headerImage = "https://via.placeholder.com/150",
					title = "Como llegar a la oficina",
					instructions = persistentListOf(
						MeetingPointStepUi("<b>First</b> instruction", null),
						MeetingPointStepUi("Second <i>instruction</i>", null),
						MeetingPointStepUi("<u>Third instruction</u>", null),
						MeetingPointStepUi("Fourth instruction", null)
					),
				)
			}
		}
	}

	object CloseIconContent {

		@Composable
		fun Content() {
			// The tint comes from the theme's onSurface colour, and the content description is
			// read from resources so screen readers announce a localised close label.
			Icon(
				painter = painterResource(id = R.drawable.ic_close),
				contentDescription = stringResource(id = R.string.accessibilitylabel_close),
				tint = AppTheme.colors.onSurface
			)
		}
	}

	fun getCloseIconLambda() = closeIconLambda
}

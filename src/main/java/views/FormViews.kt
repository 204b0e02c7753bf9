package views

import android.view.View
import com.cydaza.rider.presentation.customviews.form.FormEditTextField

/** The keyboard's next key moves to the following field; on the last one it runs [onDone]. */
fun List<FormEditTextField>.chain(onDone: () -> Unit) = forEachIndexed { index, field ->
    field.setEditorDoneAction { getOrNull(index + 1)?.requestInputFocus() ?: onDone() }
}

fun View.click(action: () -> Unit) = setOnClickListener { action() }

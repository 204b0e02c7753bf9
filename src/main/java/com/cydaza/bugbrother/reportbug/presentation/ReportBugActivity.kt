/*
 * Shows a screenshot loaded from the file path in the launch intent. On send, it passes that path
 * and the typed message to a presenter that uses this activity as its view. The presenter calls
 * back into the view to show or hide the loading and error views. Its failure path shows a toast,
 * and hideLoading also closes the screen. Any uncaught exception in the presenter's coroutine
 * scope goes to presenter.onUploadError.
 */
package com.cydaza.bugbrother.reportbug.presentation

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import app.bugreport.BugReportPresenter
import app.bugreport.BugReportView
import app.bugreport.di.bugBrotherInjector
import com.solvovo.passenger.android.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.plus

/**
 * The bug report screen that a screenshot opens: the screenshot, a message field and a send
 * button. Sending files the report through the presenter.
 */
class ReportBugActivity : AppCompatActivity(), BugReportView {

    private lateinit var presenter: BugReportPresenter

    /**
     * When the extra is missing, the path is empty, decodeFile returns null and the screenshot
     * view is left blank.
     */
    private val path: String
        get() = intent.getStringExtra(EXTRA_PATH).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_bug)
        // The handler reads presenter, which is assigned on the next line; the handler runs only
        // when a coroutine in the scope fails, and by then presenter is set.
        val scope = lifecycleScope + CoroutineExceptionHandler { _, _ -> presenter.onUploadError() }
        presenter = bugBrotherInjector.createReportBugPresenter(this, scope)
        BitmapFactory.decodeFile(path)?.let { view<ImageView>(R.id.report_bug_screenshot).setImageBitmap(it) }
        view<Button>(R.id.report_bug_send).setOnClickListener {
            // Hides any earlier error before each new attempt.
            setErrorVisible(false)
            presenter.submitBugReport(path, view<EditText>(R.id.report_bug_message).text.toString())
        }
    }

    override fun showUploadError() {
        setLoadingVisible(false)
        Toast.makeText(this, R.string.report_bug_upload_error, Toast.LENGTH_LONG).show()
    }

    override fun hideLoading() {
        setLoadingVisible(false)
        // Unlike showUploadError, this also finishes the activity.
        finish()
    }

    override fun setLoadingVisible(isVisible: Boolean) {
        view<View>(R.id.report_bug_loading).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setErrorVisible(isVisible: Boolean) {
        view<View>(R.id.report_bug_error).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * requireViewById throws if the id is not in the layout instead of returning null.
     */
    private fun <T : View> view(id: Int): T = ActivityCompat.requireViewById(this, id)

    companion object {
        private const val EXTRA_PATH = "screenshot_path"

        fun createIntent(context: Context, path: String): Intent =
            Intent(context, ReportBugActivity::class.java).putExtra(EXTRA_PATH, path)
    }
}

/*
 * Hosts a compose web screen driven by WebViewModel, turning its effects into file pickers, image
 * pickers and alert dialogs. setupView collects view state for ViewContent plus one-off events,
 * and starts the view model once when composition first runs. ViewContent hands over the web
 * view's file-chooser callback, which both picker launchers answer through handleFileResult. A
 * cancelled pick answers the callback with null and drops it, while alert dialog actions go back
 * to the view model.
 */
package com.cydaza.rider.web

import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.booleanResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.enableEdgeToEdge
import app.webview2.ImagePickerContract
import app.webview2.WebAlertConfig
import app.webview2.WebViewModel
import app.webview3.WebViewEffect
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import effect.CollectEffect
import javax.inject.Inject
import media.PhotoFileHelper
import presentation.base.BaseResultActivity
import theme.AppTheme2
import viewmodel.ViewModelFactory

class WebActivity: BaseResultActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * viewModelFactory is lateinit and filled by injection; the lazy viewModels delegate reads it
     * on first access.
     */
    private val viewModel: WebViewModel by viewModels { viewModelFactory }

    private var fileCallback: ValueCallback<Array<Uri>>? = null
    private var selectedUris: Array<Uri>? = null

    private val contentLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(),
    ) { uri ->
        handleFileResult(uri)
    }

    /**
     * Launched with a URI prepared by PhotoFileHelper.createImageUri; its result goes through the
     * same handleFileResult as general files.
     */
    private val imageLauncher = registerForActivityResult(ImagePickerContract(R.string.help_image_chooser_title)) {
        handleFileResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setupView()
    }

    fun setupView() {
        setContent {
            val state by viewModel.viewState.collectAsStateWithLifecycle()
            val flow = viewModel.events

            CollectEffect(flow) { event ->
                when (event) {
                    WebViewEffect.ShowFileChooser -> {
                        launchFilePicker()
                    }
                    WebViewEffect.ShowImageChooser -> {
                        launchImagePicker()
                    }
                    is WebViewEffect.ShowWebAlertDialog -> showAlertDialog(webAlertConfig = event.webAlertConfig)
                }
            }

            AppTheme2(booleanResource(id = R.bool.dark_theme_enabled)) {
                // Keyed on Unit, so initialize runs once when this composition enters, not on
                // every recomposition.
                LaunchedEffect(Unit) {
                    viewModel.initialize()
                }
                ViewContent(
                    state = state,
                    onFileCallback = { fileCallback = it },
                )
            }
        }
    }

    private fun launchFilePicker() {
        contentLauncher.launch("*/*")
    }

    private fun launchImagePicker(){
        val photoUri = PhotoFileHelper.createImageUri(this)
        imageLauncher.launch(photoUri)
    }

    /**
     * A picked URI is copied to a file and delivered as a single file URI; null means the pick was
     * cancelled.
     */
    private fun handleFileResult(uri: Uri?) {
        if (uri != null) {
            val photoFile = PhotoFileHelper.fileFromUri(this, uri)
            val results = arrayOf(Uri.fromFile(photoFile))
            selectedUris = results
            fileCallback?.onReceiveValue(results)
            return
        }
        selectedUris = null
        releaseFileCallback()
    }

    // Hands the last selection (or null) to the pending callback and drops it.
    fun releaseFileCallback() {
        fileCallback?.onReceiveValue(selectedUris)
        fileCallback = null
    }

    fun showAlertDialog(webAlertConfig: WebAlertConfig) {
        WebAlertDialog.create(webAlertConfig, viewModel::onWebAlertAction).also {
            // Uses the dialog's class name as the fragment tag; chosen actions go to
            // viewModel.onWebAlertAction.
            it.show(supportFragmentManager, it.javaClass.name)
        }
    }
}

/*
 * Hosts the activity_as_wallet screen and hands back presses and startup to the view model. The
 * component is assigned before the base onCreate runs.
 */
package com.cydaza.movo.presentation.ixdenia

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.viewModels
import app.ixdenia.IxdeNiaViewModel
import app.ui.enableEdgeToEdge
import view.applyInsets as setUpView
import com.cydaza.rider.RiderApplication
import com.solvovo.passenger.android.R
import components.ActivityComponentContainer
import activitycomponent.ActivityComponent
import injection.ComponentHolder
import javax.inject.Inject
import presentation.base.BaseResultActivity
import viewmodel.RiderViewModelFactoryProvider
import viewmodel.ViewModelFactory

class IxdeNiaActivity : BaseResultActivity(), ComponentHolder<ActivityComponent<in IxdeNiaActivity>>, RiderViewModelFactoryProvider {

  /**
   * The factory is read only on first access to viewModel, which happens after onCreate sets the
   * component.
   */
  private val viewModel: IxdeNiaViewModel by viewModels {
    riderViewModelFactory
  }

  override lateinit var component: ActivityComponent<in IxdeNiaActivity>

  @Inject
  override lateinit var riderViewModelFactory: ViewModelFactory

  /**
   * Replaces default back handling; super is never called, so leaving the screen is up to the view
   * model.
   */
  override fun onBackPressed() {
    viewModel.onBackPressed()
  }

  override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
    // Applies insets to the parent of each created view, skipped when there is no parent.
    parent?.setUpView()
    return super.onCreateView(parent, name, context, attrs)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    enableEdgeToEdge()
    RiderApplication.attachActivity(this)
    // Set before super.onCreate so base-class setup already sees the component.
    component = (application as ActivityComponentContainer).activityInjector(this)

    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_as_wallet)
    // Runs on every onCreate, including after the activity is recreated.
    viewModel.onContinue()
  }
}

/*
 * Runs the change-password screen, which has three form fields for the current, new and
 * confirmation passwords and a toolbar with save and back. Typing in a focused field sends that
 * field's text to the injected ChangePasswordPresenter, and save sends all three values together
 * to changePassword. The presenter drives the screen back through the ChangePasswordView methods:
 * each PasswordField is mapped to its form field to show or clear errors, and the toolbar's
 * loading state is switched on and off. Save and back both go through confirmAction, which hides
 * the keyboard and then runs the chosen action.
 */
package com.cydaza.rider.presentation.profile.changepassword

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import presentation.base.BaseActivity
import changepassword.ChangePasswordPresenter
import changepassword.ChangePasswordView
import changepassword.PasswordField
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.databinding.ActivityProfileChangePasswordBinding
import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import com.cydaza.rider.presentation.utils.hideKeyboardFromActivity
import com.solvovo.passenger.android.R
import app.lifecycle2.InjectPresenter
import app.ui.enableEdgeToEdge
import viewbinding.ViewBindingDelegate
import app.view.TextChangeMode
import views.disableClipping
import app.view.linkFormFields
import javax.inject.Inject

class ChangePasswordActivity : BaseActivity(), ChangePasswordView {

  override val binding by ViewBindingDelegate(ActivityProfileChangePasswordBinding::inflate)

  /**
   * Set by Dagger through the screen component's inject; it is lateinit, so reading it before
   * injection throws UninitializedPropertyAccessException.
   */
  @Inject @InjectPresenter
  internal lateinit var presenter: ChangePasswordPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    RiderApplication.attachActivity(this)
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()
  }

  /**
   * Runs for every view the layout inflater creates, so each non-null parent has clipping turned
   * off, while top-level views with a null parent are left as they are.
   */
  override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
    if (parent != null) {
      parent.disableClipping()
    }
    return super.onCreateView(parent, name, context, attrs)
  }

  /**
   * Order matters here: toolbar handlers and field listeners are attached before initField runs on
   * each field, and focus goes to the current password field last.
   */
  override fun onContentReady() {
    super.onContentReady()
    setupToolbar()
    setupFieldListeners()
    refreshFields()
    binding.currentPasswordFormField.editText?.requestFocus()
  }

  override fun showNewPasswordInsecureError() {
    binding.newPasswordFormField.showError(getString(R.string.new_pass_insecure_error))
  }

  override fun clearFieldErrors(field: PasswordField) {
    getFieldsFor(field).forEach { it.hideError() }
  }

  override fun showFieldError(field: PasswordField, message: String) {
    getFieldsFor(field).forEach { it.showError(message) }
  }

  override fun resetToolbar() {
    binding.toolbar.reset()
  }

  override fun hideLoading() {
    binding.toolbar.hideLoading()
  }

  override fun showLoading() {
    binding.toolbar.showLoading()
  }

  override fun clearNewPassword() {
    binding.newPasswordFormField.hideError()
  }

  override fun showToolbarBackButton() {
    binding.toolbar.showBackButton()
  }

  /**
   * The action is handed over as the callback, so submit or finish runs only when
   * hideKeyboardFromActivity invokes it.
   */
  override fun confirmAction(onHide: () -> Unit) {
    hideKeyboardFromActivity(onHide)
  }

  private fun setupToolbar() {
    binding.toolbar.setTitle(R.string.change_password_screen_title)
    binding.toolbar.hideActions()
    binding.toolbar.showBackButton()
    binding.toolbar.setOnSaveListener(::onToolbarSaveClicked)
    binding.toolbar.setOnBackPressedListener(::onBackRequested)
  }

  private fun onToolbarSaveClicked() {
    confirmAction(::submitPasswordChange)
  }

  /**
   * Reads all three fields as strings at the moment of the click; checking them and reporting
   * errors back through showFieldError or showNewPasswordInsecureError is left to the presenter.
   */
  private fun submitPasswordChange() {
    presenter.changePassword(currentPassword = binding.currentPasswordFormField.getText().toString(),
        newPassword = binding.newPasswordFormField.getText().toString(),
        newPasswordConfirmation = binding.newPasswordConfirmationFormField.getText().toString())
  }

  private fun onBackRequested() {
    confirmAction(::finishScreen)
  }

  private fun finishScreen() {
    onBackPressed()
  }

  /**
   * The callback argument is not used; the field is read again and whatever getText() returns at
   * that moment is passed on.
   */
  private fun onCurrentPasswordChanged(text: String) {
    presenter.updateCurrentPassword(binding.currentPasswordFormField.getText().toString())
  }

  private fun onNewPasswordChanged(text: String) {
    presenter.updateNewPassword(binding.newPasswordFormField.getText().toString())
  }

  private fun onConfirmPasswordChanged(text: String) {
    presenter.updateConfirmPassword(binding.newPasswordConfirmationFormField.getText().toString())
  }

  fun setupFieldListeners() {
    // All three fields use TextChangeMode.WHEN_IN_FOCUS, and each one feeds its own presenter
    // update method.
    binding.currentPasswordFormField.setOnTextChangedListener(mode = TextChangeMode.WHEN_IN_FOCUS, listener = ::onCurrentPasswordChanged)
    binding.newPasswordFormField.setOnTextChangedListener(mode = TextChangeMode.WHEN_IN_FOCUS, listener = ::onNewPasswordChanged)
    binding.newPasswordConfirmationFormField.setOnTextChangedListener(mode = TextChangeMode.WHEN_IN_FOCUS, listener = ::onConfirmPasswordChanged)

    // The fields are passed in screen order (current, new, confirmation) with an empty trailing
    // lambda.
    linkFormFields(getFormFields()) {}
  }

  fun getFormFields(): List<FormEditTextField> {
    return listOf(binding.currentPasswordFormField, binding.newPasswordFormField, binding.newPasswordConfirmationFormField)
  }

  /**
   * Each PasswordField maps to a one-element list, and the when must cover every enum value, so a
   * new PasswordField needs a branch here.
   */
  fun getFieldsFor(field: PasswordField): Collection<FormEditTextField> {
    return when (field) {
      PasswordField.PASSWORD_CURRENT -> listOf(binding.currentPasswordFormField)
      PasswordField.PASSWORD -> listOf(binding.newPasswordFormField)
      PasswordField.PASSWORD_CONFIRMATION -> listOf(binding.newPasswordConfirmationFormField)
    }
  }

  fun refreshFields() {
    getFormFields().forEach { it.initField() }
  }
}

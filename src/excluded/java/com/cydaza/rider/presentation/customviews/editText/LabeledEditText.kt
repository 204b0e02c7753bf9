/*
 * A composite labeled text field that wraps a LabeledEditTextBox (the input layout, the inner
 * CydazaEditText and its icons) together with help and error messages under it, and forwards most
 * input behaviour to the inner edit text. Inflation in init builds the binding first, because
 * labeledEditText is looked up through it; XML attributes are then applied through the same
 * setters used at runtime. Enabled state combines two flags, fieldEnabled and viewEnabled, and the
 * field is enabled only when both are true. Error display is coordinated across the message, the
 * error flag, the input layout and the box's custom drawable state, and only the text survives
 * save and restore.
 */
package com.cydaza.rider.presentation.customviews.editText

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.autofill.AutofillValue
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.binding.LabeledEditTextBinding
import com.cydaza.rider.presentation.utils.showKeyboard
import com.google.android.material.textfield.CabifyTextInputLayout
import com.solvovo.passenger.android.R
import app.res.AttrIds
import scheduling.hasContent
import scheduling.isNotNull
import ui.getCompatColor
import ui.hide
import ui.setMargins
import ui.setTextAppearanceCompat
import ui.setVisibility
import ui.setVisibleState
import ui.show
import ui.updateMargins
import ui.withConstraints
import app.view.TextChangeMode
import view.addTextChangedCallback
import view.doOnGlobalLayout
import view.getDimen

open class LabeledEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
  val binding: LabeledEditTextBinding

  private var disabledFlagEnabled = true
  private var errorFlagEnabled = true
  /**
   * Reading the length attribute with this default means setTextLength adds no filter when the
   * attribute is absent.
   */
  private var labelText: String? = null
  // Sentinel for "no length limit"
  private val maxTextLength = -1

  internal var _inputType = InputType.TYPE_CLASS_TEXT
  var rightDrawableClickListener: () -> Unit = {}
  var onFocusChangedListener: (View, Boolean) -> Unit = {_, _ -> }
  private var fieldEnabled = true
  private var viewEnabled = true
  private var editable = true

  /**
   * Property initializers and this block run in source order, so the flags above are already set
   * when readAttributes calls the setters, while rightDrawable's initializer further down runs
   * only after this block.
   */
  init {
    binding = LabeledEditTextBinding.inflate(LayoutInflater.from(context), this)
    labeledEditText.setOnDrawEditText {onDrawEditText(it, labeledEditText) }
    readAttributes(context, attrs)
    // Input type and label read from attributes are applied again once the callback passed to
    // doOnGlobalLayout runs, on top of what readAttributes set.
    editText.doOnGlobalLayout {
      setInputType(_inputType)
      setLabel(labelText)
    }
    orientation = VERTICAL
    // Animates child changes such as the help and error messages appearing; the inner box animates
    // only itself, so its changes do not trigger this layout's transitions.
    layoutTransition = LayoutTransition()
    binding.labeledEditTextBox.layoutTransition = LayoutTransition().apply { setAnimateParentHierarchy(false) }
    // The layout's drawable state (focused, pressed and so on) follows its children, so the box
    // background reacts to focus in the inner edit text.
    setAddStatesFromChildren(true)
    binding.labeledEditTextBox.rightIcon.setOnClickListener { onRightIconClicked() }
    binding.labeledEditTextBox.setOnClickListener { focusAndShowKeyboard() }
    labeledEditText.setOnFocusChangeListener { _, hasFocus -> notifyFocusChanged(hasFocus) }
  }

  open fun getInputType() = editText.inputType

  open fun setInputType(value: Int) {
    _inputType = value
    editText.inputType = value
  }

  open fun onDrawEditText(canvas: Canvas, editText: EditText) {}

  open fun notifyFocusChanged(focused: Boolean) {
    onFocusChangedListener(this, focused)
  }

  /**
   * The setter shows or hides the right icon. Setting the icon through the XML attribute calls
   * setDrawableRight directly and leaves this property null, which matters in updateRightIcon.
   */
  var rightDrawable: Int? = null
    set(value) {
      field = value
      setDrawableRight(value)
    }
  open fun onRightIconClicked() {
    rightDrawableClickListener.invoke()
  }

  open fun focusAndShowKeyboard() {
    labeledEditText.requestFocus()
    labeledEditText.showKeyboard()
  }

  private fun setHelpTextAppearance(isLink: Boolean) {
    val style = when (isLink) {
      true -> R.style.LabeledEditTextHelpLinkStyle
      false -> R.style.LabeledEditTextHelpStyle
    }
    binding.helpMessage.setTextAppearanceCompat(style)
  }

  val editText: EditText
    get() = labeledEditText

  fun setHelpText(text: String?, visible: Boolean, onClick: ((View) -> Unit)? = null) {
    binding.helpMessage.text = text
    if (visible) {
      binding.helpMessage.setVisibility(text.hasContent())
    } else {
      binding.helpMessage.hide()
    }
    setHelpTextClickListener(onClick)
  }

  /**
   * Only ever enlarges the box and pins the label to the top; a non-multiline type does not undo
   * an earlier multiline setup.
   */
  fun setMultiline(inputType: Int) {
    if (isMultilineInputType(inputType)) {
      binding.labeledEditTextBox.minHeight = context.getDimen(R.dimen.labeledEditTextMultilineMinHeight).toInt()
      binding.labeledEditTextBox.withConstraints {
        setVerticalBias(R.id.labeledEditTextLabel, 0f)
      }
    }
  }

  /**
   * Tests the flag bit, so TYPE_CLASS_TEXT or TYPE_TEXT_FLAG_MULTI_LINE gives a nonzero result and
   * counts as multiline, while plain TYPE_CLASS_TEXT does not.
   */
  fun isMultilineInputType(inputType: Int): Boolean = (inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0

  fun setEditable(value: Boolean) {
    editable = value
    setTextEditable(value)
  }

  /**
   * Goes through the overridden setFocusable and setFocusableInTouchMode, so the inner edit text
   * gains or loses focusability as well.
   */
  private fun setTextEditable(editable: Boolean) {
    isFocusable = editable
    isFocusableInTouchMode = editable
  }

  fun isEditable() = editable

  fun setFieldEnabled(value: Boolean) {
    fieldEnabled = value
    setTextFieldEnabled(value)
  }

  /**
   * Example: after setFieldEnabled(false), setViewEnabled(true) still leaves the views disabled,
   * because both flags must be true.
   */
  fun setViewEnabled(value: Boolean) {
    viewEnabled = value
    setViewFieldEnabled(viewEnabled && fieldEnabled)
  }

  fun isViewEnabled() = viewEnabled

  private fun setTextFieldEnabled(enabled: Boolean) {
    setViewFieldEnabled(enabled && viewEnabled)

    // A disabled field shows the disabled flag (when disabledFlagEnabled) and hides the right
    // icon; re-enabling restores the icon only if rightDrawable is set.
    updateRightIcon(show = !enabled)
  }


  open fun setViewFieldEnabled(enabled: Boolean) {
    when (enabled) {
      true -> enableAll()
      false -> disableAll()
    }
  }

  fun isFieldEnabled() = fieldEnabled

  private fun setTextGravity(gravity: Int) {
    labeledEditText.gravity = gravity
  }

  /**
   * Appends to the existing filters rather than replacing them, so each call adds another
   * LengthFilter and the smallest limit applies.
   */
  private fun setTextLength(textLength: Int) {
    if (textLength != maxTextLength) {
      val filters = labeledEditText.filters
      labeledEditText.filters = filters + InputFilter.LengthFilter(textLength)
    }
  }

  private fun disableAll() {
    // Focus is cleared before the views are disabled, so the keyboard target does not stay on a
    // disabled field.
    labeledEditText.clearFocus()
    clearFocus()

    binding.labeledEditTextBox.labeledEditTextLabel.isEnabled = false
    labeledEditText.isEnabled = false
    binding.labeledEditTextBox.isEnabled = false
    isEnabled = false
  }

  fun enableAll() {
    binding.labeledEditTextBox.labeledEditTextLabel.isEnabled = true
    labeledEditText.isEnabled = true
    binding.labeledEditTextBox.isEnabled = true
    isEnabled = true
  }

  /**
   * Focus requests on the layout go straight to the inner edit text, so focus search and
   * requestFocus() land on the input.
   */
  override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean =
      labeledEditText.requestFocus(direction, previouslyFocusedRect)

  private fun setDrawableRight(@DrawableRes resource: Int?) {
    if (resource != null) {
      binding.labeledEditTextBox.rightIcon.run {
        setImageResource(resource)
        show()
      }
    } else {
      binding.labeledEditTextBox.rightIcon.hide()
    }
  }

  /**
   * Reads styled attributes by index from AttrIds.labeledEditText. disabledFlagEnabled is read
   * before setFieldEnabled because updateRightIcon checks it, and the typed array is recycled only
   * after every read.
   */
  fun readAttributes(context: Context, attrs: AttributeSet?) {
    context.obtainStyledAttributes(attrs, AttrIds.labeledEditText, 0, 0).apply {
      labelText = getString(8)
      disabledFlagEnabled = getBoolean(12, true)
      setFieldEnabled(getBoolean(11, true))
      _inputType = getInt(15, _inputType)
      setMultiline(_inputType)
      setEditable(getBoolean(2, true))
      setTextLength(getInt(14, maxTextLength))
      setHelpText(getString(6), getBoolean(7, true))
      // A resource id of 0 means the attribute is absent, which hides the icon.
      getResourceId(13, 0).apply {
        setDrawableRight(if (this == 0) null else this)
      }
      // A value of -1 means no gravity was given, so the default gravity is left alone.
      getInt(5, -1).takeIf { it != -1 }?.let {
        setTextGravity(it)
      }
      if (!getBoolean(9, true)) {
        makeUnlabeled()
      }
      errorFlagEnabled = getBoolean(4, true)
      // Autofill importance and hints exist only from API 26 on, so older versions skip them.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        editText.importantForAutofill = getInt(10, View.IMPORTANT_FOR_AUTOFILL_AUTO)
        editText.setAutofillHints(*arrayOf(getString(0)))
      }
      recycle()
    }
  }

  /**
   * Disables the floating hint and strips the label's margins and the box's top margin, so the
   * hint shows as plain secondary-coloured text inside a shorter box.
   */
  fun makeUnlabeled() {
    binding.labeledEditTextBox.labeledEditTextLabel.isHintEnabled = false
    labeledEditText.setHintTextColor(context.getCompatColor(R.color.default_body_text_secondary))
    binding.labeledEditTextBox.labeledEditTextLabel.setMargins(0, 0, 0, 0)
    binding.labeledEditTextBox.updateMargins(top = 0)
    binding.labeledEditTextBox.minHeight = context.getDimen(R.dimen.unlabeledEditTextDefaultMinHeight).toInt()
  }

  fun setTextAppearance(isError: Boolean) {
    when (isError) {
      true -> labeledEditText.setTextColor(context.getCompatColor(R.color.default_action_negative))
      false -> labeledEditText.applyTextStyleAndGetColor()
    }
  }

  /**
   * Does nothing when the help text is null or blank, so an empty help line never takes up space.
   */
  fun setHelpTextVisible(visible: Boolean) {
    if (!binding.helpMessage.text.isNullOrBlank()) {
      binding.helpMessage.setVisibleState(visible)
    }
  }

  open fun getText(): Editable? = labeledEditText.text

  open fun setText(value: Editable?) = setText(value as CharSequence?)

  open fun setText(text: CharSequence?) = labeledEditText.setText(text)

  fun clearError() {
    binding.errorMessage.setVisibility(false)
    binding.labeledEditTextBox.errorFlag.setVisibleState(false)
    binding.labeledEditTextBox.labeledEditTextLabel.setErrorState(false)
    binding.labeledEditTextBox.setErrorState(false)
  }

  fun observeText(mode: TextChangeMode, onTextChangedBlock: (String) -> Unit) {
    editText.addTextChangedCallback(mode, onTextChangedBlock)
  }

  /**
   * The message, the input layout and the box always switch to the error state, while the error
   * flag appears only when errorFlagEnabled; clearError hides everything regardless of that flag.
   */
  fun showError(errorLabel: String) {
    binding.errorMessage.text = errorLabel
    binding.errorMessage.setVisibility(true)
    val errorFlagIfEnabled = if (errorFlagEnabled) binding.labeledEditTextBox.errorFlag else null
    errorFlagIfEnabled?.setVisibleState(true)
    binding.labeledEditTextBox.labeledEditTextLabel.setErrorState(true)
    binding.labeledEditTextBox.setErrorState(true)
  }

  fun updateRightIcon(show: Boolean) {
    if (disabledFlagEnabled) {
      binding.labeledEditTextBox.disabledFlag.setVisibleState(show)
    }
    when (show) {
      true -> binding.labeledEditTextBox.rightIcon.hide()
      false -> {
        if (rightDrawable != null) {
          binding.labeledEditTextBox.rightIcon.show()
        }
      }
    }
  }

  /**
   * A null listener clears the click handler and switches the help text back to the non-link
   * style.
   */
  fun setHelpTextClickListener(onClick: ((View) -> Unit)?) {
    binding.helpMessage.setOnClickListener(onClick?.let { f -> View.OnClickListener { f.invoke(it) } })
    setHelpTextAppearance(onClick.isNotNull())
  }

  /**
   * When not editable, every touch is intercepted here and never reaches the inner edit text or
   * the icons.
   */
  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = !editable

  fun getErrorMessage(): TextView = binding.errorMessage

  /**
   * Looked up by tag inside the input layout on every access, not cached.
   */
  val labeledEditText: CydazaEditText
    get() = binding.labeledEditTextBox.labeledEditTextLabel.findViewWithTag("labeledEditText")

  fun getTextInputLayout(): CabifyTextInputLayout = binding.labeledEditTextBox.labeledEditTextLabel

  /**
   * Falls back to the stored labelText while the input layout has no hint.
   */
  fun getLabel(): CharSequence? = binding.labeledEditTextBox.labeledEditTextLabel.hint ?: labelText

  fun setLabel(value: CharSequence?) {
    labelText = value?.toString()
    binding.labeledEditTextBox.labeledEditTextLabel.hint = value
  }

  fun getSuggestion(): String? = null

  /**
   * A null suggestion removes the focus listener that the suggestion behaviour relies on.
   */
  fun setSuggestion(value: String?) {
    if (value != null) {
      labeledEditText.setSuggestionBehaviour(suggestion = value)
    } else {
      labeledEditText.clearFocusListener()
    }
  }

  fun getRightIconView(): ImageView = binding.labeledEditTextBox.rightIcon

  fun setAutofillListener(listener: (autofillValue: AutofillValue) -> Unit) {
    labeledEditText.setAutofillListener(listener)
  }

  fun setPasteListener(listener: (clipData : String) -> Unit) {
    labeledEditText.setPasteListener(listener)
  }

  fun setEditTextBoxBackground(@DrawableRes idRes: Int) {
    binding.labeledEditTextBox.run {
      // Jumping to the current state skips state-change animations, so the new background shows
      // the present focus and error state at once.
      setBackgroundResource(idRes)
      jumpDrawablesToCurrentState()
    }
  }

  /**
   * Only the text is saved; a null text is stored as an empty string.
   */
  override fun onSaveInstanceState(): Parcelable = SavedState(super.onSaveInstanceState()).also {
    it.text = labeledEditText.text?.toString().orEmpty()
  }

  override fun onRestoreInstanceState(state: Parcelable?) {
    if (state is SavedState) {
      super.onRestoreInstanceState(state.superState)
      labeledEditText.setText(state.text)
    } else {
      super.onRestoreInstanceState(state)
    }
  }

  override fun setFocusable(focusable: Boolean) {
    super.setFocusable(focusable)
    editText.isFocusable = focusable
  }

  override fun setFocusableInTouchMode(focusableInTouchMode: Boolean) {
    super.setFocusableInTouchMode(focusableInTouchMode)
    editText.isFocusableInTouchMode = focusableInTouchMode
  }

  /**
   * The text is written after the superclass state and read back in the same order, so the two
   * must stay in step.
   */
  class SavedState : BaseSavedState {
    var text: String = ""

    constructor(superState: Parcelable?) : super(superState)
    constructor(parcel: Parcel) : super(parcel) {
      text = parcel.readString() ?: ""
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      super.writeToParcel(out, flags)
      out.writeString(text)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
        override fun createFromParcel(source: Parcel): SavedState {
          return SavedState(source)
        }

        override fun newArray(size: Int): Array<SavedState?> {
          return arrayOfNulls(size)
        }
      }
    }
  }

  companion object
}

/*
 * Shows one text field filled from the launch intent and hands its edited content back to the
 * caller as the activity result. A caller builds the launch intent with createIntent. onCreate
 * inflates the binding, fills in the initial text and wires the button. Once the enter animation
 * ends, the field is focused and the keyboard is shown after a short delay. Pressing the button
 * passes submitResult to hideKeyboard as its callback, and that callback sets RESULT_OK with the
 * text and finishes the activity.
 */
package com.cydaza.bugbrother.addcoment.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.postOnAnimationDelayed
import com.cydaza.bugbrother.util.hideKeyboard
import com.cydaza.bugbrother.util.installInsetsListener
import com.cydaza.bugbrother.util.showKeyboard
import databinding.AddCommentBinding

internal class AddCommentActivity : AppCompatActivity() {

  private lateinit var binding: AddCommentBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    // Edge-to-edge is set up before the content view is attached, with a light status bar style
    // whose colours are transparent.
    enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT))
    super.onCreate(savedInstanceState)
    binding = AddCommentBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setInitialText(getInitialText())
    setupListeners()
  }

  /**
   * For every inflated view that has a non-null parent, this installs the insets listener on that
   * parent and then returns whatever the superclass creates.
   */
  override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet) =
    parent.also {
      parent?.installInsetsListener()
    }.let {
      super.onCreateView(parent, name, context, attrs)
    }

  override fun onEnterAnimationComplete() {
    super.onEnterAnimationComplete()
    // Focus is requested only after the enter animation finishes plus a further ANIMATION_DELAY of
    // 250 ms, posted on the text field's animation timeline.
    binding.textInput.postOnAnimationDelayed(ANIMATION_DELAY) {
      requestTextFocus()
    }
  }

  private fun requestTextFocus() {
    binding.textInput.showKeyboard()
  }

  /**
   * A missing extra becomes an empty string, so the field starts blank instead of receiving null.
   */
  private fun getInitialText() = intent.getStringExtra(EXTRA_TEXT).orEmpty()

  private fun setInitialText(initialText: String) {
    binding.textInput.setText(initialText)
  }

  private fun setupListeners() {
    binding.button.setOnClickListener {
      onButtonClicked()
    }
  }

  private fun onButtonClicked() {
    // submitResult runs as the callback handed to hideKeyboard rather than straight from the
    // click.
    binding.button.hideKeyboard {
      submitResult()
    }
  }

  private fun submitResult() {
    // The result intent carries the current field text under RESULT_TEXT, and that text may be
    // empty.
    setResult(RESULT_OK, Intent().apply {
      putExtra(RESULT_TEXT, binding.textInput.text.toString())
    })
    // supportFinishAfterTransition lets any shared element return transition play before the
    // activity closes.
    supportFinishAfterTransition()
  }

  companion object {

    private const val EXTRA_TEXT = "extra_text"
    private const val RESULT_TEXT = "result_text"

    private const val ANIMATION_DELAY = 250L

    /**
     * The text is stored under EXTRA_TEXT, the same key getInitialText reads back.
     */
    fun createIntent(
      activity: Activity,
      initialText: String,
    ): Intent {
      return Intent(activity, AddCommentActivity::class.java).apply {
        putExtra(EXTRA_TEXT, initialText)
      }
    }
  }
}

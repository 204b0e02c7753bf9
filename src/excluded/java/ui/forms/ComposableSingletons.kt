/*
 * Supplies fixed composable lambdas for form fields and a preview that renders RiderTextField in
 * several states. Because they are vals of an object, each lambda is created once, on first access
 * to the object, and then shared. The preview lays the fields out in a left-aligned column with 16
 * dp gaps, and one field borrows labelTextLambda as its label.
 */
package ui.forms

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.progress.CircularProgressIndicator
import theme.AppTheme

internal object ComposableSingletons {
  // Progress indicator shown while a field is loading
  val animatedSpacerLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    CircularProgressIndicator(
        modifier = Modifier.size(16.dp),
        color = AppTheme.colors().indicator)
  }

  /**
   * Label content passed to the second preview field.
   */
  val labelTextLambda: @Composable () -> Unit = {
    Text(text = "label",
        style = AppTheme.typography().body,
        color = AppTheme.colors().labelText)
  }

  // Preview of the field states
  val validationFieldsLambda: @Composable () -> Unit = {
    Column(modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start) {
      RiderTextField(text = "Valid",
          onValueChange = {},
          isError = false,
          isValid = true,
          isLoading = false)
      // Same flags as the field above, so the added label is the only difference between the two.
      RiderTextField(text = "Valid",
          onValueChange = {},
          label = labelTextLambda,
          isError = false,
          isValid = true,
          isLoading = false)
      RiderTextField(text = "Loading",
          onValueChange = {},
          isError = false,
          isValid = false,
          isLoading = true)
      RiderTextField(text = "No valid",
          onValueChange = {},
          isError = false,
          isValid = false,
          isLoading = false)
      RiderTextField(text = "Error", onValueChange = {}, isError = true, isValid = false, isLoading = false)
      RiderTextField(text = "Disabled",
          onValueChange = {},
          enabled = false,
          isError = false,
          isValid = false,
          isLoading = false)
      // The password transformation shows the text as bullet characters while the value itself
      // stays unchanged.
      RiderTextField(text = "Password",
          onValueChange = {},
          visualTransformation = PasswordVisualTransformation(),
          isError = false,
          isValid = true,
          isLoading = false)
    }
  }
}

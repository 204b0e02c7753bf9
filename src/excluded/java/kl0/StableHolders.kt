/*
 * Keeps a nullable parameters lambda in a @Stable holder. Because remember has no keys,
 * recompositions retain the first holder.
 */
package kl0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember

@Composable
fun rememberStableParametersDefinition(parametersDefinition: (() -> ul0.a_2)?): b_2 =
	remember { b_2(parametersDefinition) }

@Stable
class b_2(val parametersDefinition: (() -> ul0.a_2)?)

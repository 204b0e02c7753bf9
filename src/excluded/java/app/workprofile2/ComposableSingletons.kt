/*
 * Holds shared composable lambdas that draw the back icon and the work profile error screen, each
 * handing off to a singleton renderer.
 */
package app.workprofile2

import androidx.compose.runtime.Composable

internal class ComposableSingletons {
    companion object {
        val instance = ComposableSingletons()

        val backIconLambda: @Composable () -> Unit = {
            BackIconLambda.renderBackIcon()
        }

        val errorScreenLambda: @Composable () -> Unit = {
            ErrorScreenLambda.renderErrorScreen()
        }
    }
}

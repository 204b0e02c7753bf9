/*
 * Holds composable lambdas as stored properties of a singleton object, so each read returns the
 * same function instance. The spacer lambda has a LazyItemScope receiver, so it can only be called
 * inside lazy list item content. The other two take no receiver and render fixed sample content
 * with hard-coded states.
 */
package app.company.userform

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import user.EmailField

/**
 * Composable lambdas used by the user form screen.
 */
internal object UserFormComposables {
    /**
     * Private, and reachable only through spacerItem.
     */
    private val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.size(16.dp))
    }

    val sampleUserRowLambda: @Composable () -> Unit = {
        MyCompanyUserFormHeader(
            name = "Jane Doe",
            state = EmailField.ACTIVE,
            photoUrl = ""
        )
    }

    /**
     * Stacks one badge for each of the three EmailField states that toUserState maps, with 8 dp
     * spacers between them.
     */
    val statusChipsLambda: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            MyCompanyUserFormStateBadge(state = EmailField.ACTIVE)
            Spacer(modifier = Modifier.height(8.dp))
            MyCompanyUserFormStateBadge(state = EmailField.PENDING)
            Spacer(modifier = Modifier.height(8.dp))
            MyCompanyUserFormStateBadge(state = EmailField.DISABLED)
        }
    }

    /**
     * A getter with no backing field: each read returns the one lambda stored in spacerItemLambda.
     */
    val spacerItem get() = spacerItemLambda
}

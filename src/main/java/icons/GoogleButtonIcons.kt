package icons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The Google sign-in button's icon: a placeholder disc where the logo goes (no art ships). */
object GoogleButtonIcons {
    @Composable
    fun logo() {
        Box(
            modifier = Modifier
                .padding(start = 16.dp)
                .size(20.dp)
                .background(Color(0xFF4285F4), CircleShape)
        )
    }
}

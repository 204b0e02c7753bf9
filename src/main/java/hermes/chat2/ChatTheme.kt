package hermes.chat2

import androidx.annotation.StyleRes
import com.solvovo.passenger.android.R

/** The look of the chat screens: the theme the chat screen takes. */
enum class ChatTheme(@StyleRes val resource: Int) { CYDAZA(R.style.HermesChatTheme) }

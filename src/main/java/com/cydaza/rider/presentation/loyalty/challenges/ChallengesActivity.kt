package com.cydaza.rider.presentation.loyalty.challenges

import androidx.appcompat.app.AppCompatActivity

/**
 * The loyalty challenges screen that LoyaltyNavigatorImpl opens. Written: the first commit's
 * screen (src/excluded, with ChallengesViewModel) doesn't compile yet; this stands at its name
 * so that the navigator compiles, and shows nothing.
 */
class ChallengesActivity : AppCompatActivity()

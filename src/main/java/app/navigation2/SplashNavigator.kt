/*
 * Specializes ActivityNavigator for the splash screen by reporting SplashActivity as its activity
 * class.
 */
package app.navigation2

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.splash.SplashActivity

internal class SplashNavigator(
    context: Context
) : ActivityNavigator(context) {

    override fun getActivityClass(): Class<out AppCompatActivity> = SplashActivity::class.java
}

/*
 * A no-argument function that logs out through MainActivity. The activity passed in must be a
 * MainActivity, or invoking the function throws ClassCastException.
 */
package app.profile

import androidx.fragment.app.FragmentActivity
import com.zentavik.talent.core.activity.MainActivity

class LogoutAction(private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        (activity as MainActivity).logout()
    }
}

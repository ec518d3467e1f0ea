/*
 * A base fragment adding a vibration helper and a result callback that can only be set through
 * setResultCallback.
 */
package app.jalreria

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.fragment.app.Fragment

@Suppress("DEPRECATION")
open class VibrationFragment : Fragment() {

    var callback: ResultCallback? = null
        private set

    fun setResultCallback(callback: ResultCallback) {
        this.callback = callback
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    open fun clearViews() {}

    fun vibrate(duration: Long) {
        val vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // Below API 26 the plain duration overload is used; from 26 on, a one-shot effect at
        // default amplitude.
        if (Build.VERSION_CODES.O > Build.VERSION.SDK_INT) {
            vibrator.vibrate(duration)
        } else {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }
}

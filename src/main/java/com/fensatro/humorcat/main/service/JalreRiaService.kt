/*
 * Shows the cat as overlay windows drawn over other apps for as long as the service runs. onCreate
 * builds two overlay layout params, gives them to a CatOverlay and adds its option and cat views
 * through the WindowManager; if adding fails, it stops itself before doing anything else. On
 * Android O and later it then goes foreground with a notification. It then sizes the overlay to
 * the screen and registers ScreenStateReceiver for screen on and off. Configuration changes resize
 * the overlay, and onDestroy removes both windows and the receiver, but only when setup reached
 * the receiver.
 */
package com.fensatro.humorcat.main.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import app.jalreria.action.CatController
import app.jalreria.action.CatAction
import app.jalreria.action2.LunaLieDownCat
import app.overlay.DragCallback
import app.overlay.CatOverlay
import com.fensatro.humorcat.R
import com.fensatro.humorcat.main.MainActivity
import androidx.core.app.NotificationCompat

class JalreRiaService : Service() {

    private lateinit var wm: WindowManager

    private lateinit var optionViewLayoutParams: WindowManager.LayoutParams
    private lateinit var rootViewLayoutParams: WindowManager.LayoutParams

    private lateinit var optionView: View
    private lateinit var rootView: View

    private lateinit var viewHandler: CatOverlay

    private var screenReceiver: BroadcastReceiver? = null

    /**
     * Restarts an animation when the screen turns on and hides the balloon when it turns off; with
     * a null animator it does nothing.
     */
    class ScreenStateReceiver(private val animator: CatController?) : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Intent.ACTION_SCREEN_ON) {
                // A null animator doesn't equal false, so this branch runs only for an animator
                // that exists and isn't paused.
                if (animator?.paused == false) {
                    // A lie-down animation restarts as a fresh LUNA_LIE_DOWN one, and any other
                    // animation is replaced by SLEEPING. If getAnimation returns null, the start
                    // is skipped.
                    if (animator.currentAnimation is LunaLieDownCat) {
                        animator.currentAnimation =
                                animator.getAnimation(CatAction.LUNA_LIE_DOWN)
                        animator.currentAnimation?.start() ?: return
                    } else {
                        animator.currentAnimation =
                                animator.getAnimation(CatAction.SLEEPING)
                        animator.currentAnimation?.start() ?: return
                    }
                }
            } else if (intent?.action == Intent.ACTION_SCREEN_OFF) {
                animator?.hideBalloon()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Reads the new screen size, for example after a rotation, and animates the overlay toward
        // it.
        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay?.getMetrics(displayMetrics)
        viewHandler.animateTo(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

    override fun onCreate() {
        super.onCreate()

        // wm must be set before CatOverlay is built and before any addView call.
        wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager

        rootViewLayoutParams = createOverlayParams()
        optionViewLayoutParams = createOverlayParams()

        // The callback's onAction stops the service, which then runs onDestroy.
        viewHandler = CatOverlay(this, wm, rootViewLayoutParams,
                optionViewLayoutParams, object : DragCallback {
            override fun onAction() {
                stopSelf()
            }
        })
        rootView = viewHandler.getCatView()
        optionView = viewHandler.getOptionView()

        // Adding overlay windows can throw, for example when overlay permission is missing. The
        // service then shows a message and stops, with screenReceiver still null.
        try {
            wm.addView(optionView, optionViewLayoutParams)
            wm.addView(rootView, rootViewLayoutParams)
        } catch (e: Exception) {
            Toast.makeText(this, getText(R.string.msg_fail_overlay),
                    Toast.LENGTH_LONG).show()
            stopSelf()
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only on O and later does the service call startForeground; tapping the notification
            // opens MainActivity.
            val notifyIntent = Intent(this, MainActivity::class.java)
            val pendingIntent = PendingIntent.getActivity(
                    this, 0, notifyIntent, 0)

            // create notification builder
            var notifyBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists with the same values has no effect, so
                // repeating this on every start is harmless.
                val notificationChannel = NotificationChannel("ani-cat-of-humor-cat",
                        "Ani Cat", NotificationManager.IMPORTANCE_DEFAULT)
                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(notificationChannel)
                NotificationCompat.Builder(this,
                        "ani-cat-of-humor-cat")
            } else {
                NotificationCompat.Builder(this)
            }

            val notifyStyle = NotificationCompat.BigTextStyle()
            notifyStyle.bigText(getText(R.string.notification_big_text))
            notifyStyle.setBigContentTitle(null)
            notifyStyle.setSummaryText(getText(R.string.notification_summary))

            notifyBuilder.setSmallIcon(R.drawable.ic_ani_cat_24px)
            notifyBuilder.setStyle(notifyStyle)
            notifyBuilder.setContentIntent(pendingIntent)

            // 3001 is the notification id; startForeground shows the notification and marks the
            // service as running in the foreground.
            startForeground(3001,
                    notifyBuilder.build())
        }

        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay?.getMetrics(displayMetrics)
        // Sets the overlay's first layout from the full screen size in pixels.
        viewHandler.updateLayout(displayMetrics.widthPixels, displayMetrics.heightPixels)

        val animator = viewHandler.animator
        // Registered last, so a non-null screenReceiver tells onDestroy that both windows were
        // added. Screen on and off broadcasts only reach receivers registered in code.
        screenReceiver = ScreenStateReceiver(animator)
        registerReceiver(screenReceiver, IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
        })
    }

    companion object {
    /**
     * Returns a new params object on each call, so the two windows never share one.
     * FLAG_NOT_TOUCH_MODAL passes touches outside the window to the windows behind it, and
     * FLAG_NOT_FOCUSABLE leaves key input with other apps.
     */
    internal fun createOverlayParams(): WindowManager.LayoutParams {
        return WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                when {
                    // O and later accept only TYPE_APPLICATION_OVERLAY for app overlays; earlier
                    // levels use the older phone or system-alert types.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ->
                        WindowManager.LayoutParams.TYPE_PHONE
                    else ->
                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                },
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT).apply {
            // Top-left gravity makes the window's x and y offsets from the screen's top-left
            // corner.
            gravity = Gravity.TOP xor Gravity.LEFT
        }
    }
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is set only once both windows were added; a failed onCreate set up nothing.
        if (screenReceiver == null) return

        // Teardown reverses onCreate: it hides the overlay, removes both windows, then stops
        // receiving screen broadcasts.
        viewHandler.hide()
        wm.removeView(rootView)
        wm.removeView(optionView)
        unregisterReceiver(screenReceiver)
    }
}

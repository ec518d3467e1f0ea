/*
 * Runs one scene character as a pair of overlay windows outside the app. onStartCommand maps the
 * "type" extra to a rest action, a drag action and a colour flag, then builds a CatViewHandler
 * that supplies both views. It adds both views to the WindowManager, and on Android O and later it
 * also posts a foreground notification. A screen on/off receiver and configuration changes then
 * drive that same handler. viewHandler is set only after both windows are added, and onDestroy
 * uses it to decide whether there is anything to remove.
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
import android.os.Build
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import app.jalreria.action.CatAction
import app.overlay.CatViewHandler
import app.overlay.DragCallback
import androidx.core.app.NotificationCompat
import com.fensatro.humorcat.R
import com.fensatro.humorcat.main.MainActivity

/**
 * The scene characters' overlay (3002..3008): the "type" extra picks the rest and drag actions
 * and whether colour suffixes apply. Dropping on the quit target stops the service.
 */
class FloatingCatService : Service() {

    private lateinit var wm: WindowManager

    private lateinit var optionViewLayoutParams: WindowManager.LayoutParams
    private lateinit var rootViewLayoutParams: WindowManager.LayoutParams

    private lateinit var optionView: View
    private lateinit var rootView: View

    // Set once both windows are added; onDestroy tears down only what was set up.
    private var viewHandler: CatViewHandler? = null

    private var screenReceiver: BroadcastReceiver? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing extra gives 0. That value falls to the else branch, so the
        // service stops without creating any window.
        val type = intent?.getIntExtra("type", 0) ?: 0
        // Only types 3002 and 3003 pass true for colored; the rabbit and bee types 3004 to 3008
        // pass false.
        val (catAction, catDraggingAction, colored) = when (type) {
            3002 -> Triple(CatAction.CLOUD_LIE_DOWN, CatAction.CLOUD_DRAGGING, true)
            3003 -> Triple(CatAction.LUNA_LIE_DOWN, CatAction.LUNA_DRAGGING, true)
            3004 -> Triple(CatAction.RABBIT_LIE_DOWN, CatAction.RABBIT_DRAGGING, false)
            3005 -> Triple(CatAction.RABBIT_CAKE_LIE_DOWN, CatAction.RABBIT_CAKE_DRAGGING, false)
            3006 -> Triple(CatAction.RABBIT_JUICE_LIE_DOWN, CatAction.RABBIT_JUICE_DRAGGING, false)
            3007 -> Triple(CatAction.BEE_LIE_DOWN, CatAction.BEE_DRAGGING, false)
            3008 -> Triple(CatAction.BEE_HIVE_LIE_DOWN, CatAction.BEE_HIVE_DRAGGING, false)
            else -> {
                stopSelf()
                return START_NOT_STICKY
            }
        }

        wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The two views get separate LayoutParams objects, so the handler can move one window
        // without changing the other.
        rootViewLayoutParams = JalreRiaService.createOverlayParams()
        optionViewLayoutParams = JalreRiaService.createOverlayParams()

        // onAction calls stopSelf, which leads to onDestroy removing both windows and the
        // receiver.
        val handler = CatViewHandler(this, wm, rootViewLayoutParams, optionViewLayoutParams,
                object : DragCallback {
                    override fun onAction() {
                        stopSelf()
                    }
                }, catAction, catDraggingAction, colored)
        rootView = handler.getCatView()
        optionView = handler.getOptionView()

        // If either addView throws, the service shows a toast and stops. viewHandler stays null in
        // that case, so onDestroy and onConfigurationChanged return before touching any view.
        try {
            wm.addView(optionView, optionViewLayoutParams)
            wm.addView(rootView, rootViewLayoutParams)
        } catch (e: Exception) {
            Toast.makeText(this, getText(R.string.msg_fail_overlay), Toast.LENGTH_LONG).show()
            stopSelf()
            return START_NOT_STICKY
        }
        viewHandler = handler

        // The notification is built only on Android O and later, where a channel must exist before
        // it is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val pendingIntent = PendingIntent.getActivity(this, 0, Intent(this, MainActivity::class.java), 0)
            val notificationChannel = NotificationChannel("ani-cat-of-humor-cat",
                    "Ani Cat", NotificationManager.IMPORTANCE_DEFAULT)
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .createNotificationChannel(notificationChannel)
            val notifyStyle = NotificationCompat.BigTextStyle()
                    .bigText(getText(R.string.notification_big_text))
                    .setSummaryText(getText(R.string.notification_summary))
            // The type value (3002 to 3008) serves as the notification id. It is never zero,
            // because any other type has already returned before this point.
            startForeground(type, NotificationCompat.Builder(this, "ani-cat-of-humor-cat")
                    .setSmallIcon(R.drawable.ic_ani_cat_24px)
                    .setStyle(notifyStyle)
                    .setContentIntent(pendingIntent)
                    .build())
        }

        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay?.getMetrics(displayMetrics)
        // The handler is laid out once against the current display size before any rotation or
        // screen event arrives.
        handler.updateLayout(displayMetrics.widthPixels, displayMetrics.heightPixels)

        // Screen off hides the balloon; screen on starts the rest action again.
        screenReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == Intent.ACTION_SCREEN_ON) {
                    // The rest action restarts only when an animator exists and reports paused as
                    // false; a null or paused animator is left untouched.
                    if (handler.animator?.paused == false) handler.animator?.run {
                        currentAnimation = getAnimation(catAction)
                        currentAnimation?.start()
                    }
                } else if (intent?.action == Intent.ACTION_SCREEN_OFF) {
                    handler.hide()
                }
            }
        }
        registerReceiver(screenReceiver, IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
        })
        // START_NOT_STICKY keeps the system from recreating the service after it is killed, so no
        // windows come back without a new start intent.
        return START_NOT_STICKY
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // If start-up failed or never ran, there is nothing to relayout.
        val handler = viewHandler ?: return
        // Width and height are re-read here because rotation swaps them.
        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay?.getMetrics(displayMetrics)
        // animateTo receives the new display size, while onStartCommand calls updateLayout.
        handler.animateTo(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        // Returning early here also skips unregistering the receiver, which is only registered
        // after viewHandler has been set.
        val handler = viewHandler ?: return
        handler.hide()
        // Views are removed in the reverse order of how they were added.
        wm.removeView(rootView)
        wm.removeView(optionView)
        screenReceiver?.let { unregisterReceiver(it) }
    }
}

/*
 * Base activity that is also a main-thread coroutine scope. It lays its window out full screen
 * into short-edge display cutouts and tells AdManager when it pauses and resumes. During onCreate,
 * if the application reports that a restart is needed, it schedules StarMainActivity through an
 * alarm and ends the process. Coroutines launched on it run until onDestroy cancels the scope.
 */
package app.ui.base

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.symero.SymeRoApplication
import com.symero.activity.launch.StarMainActivity
import app.platform.AdManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext
import kotlin.system.exitProcess

@SuppressLint("Registered")
open class ActivityRef : AppCompatActivity(), CoroutineScope {
	/**
	 * Delegates to scope. The getter reads scope only when accessed, so declaring scope after it
	 * still works.
	 */
	override val coroutineContext: CoroutineContext
		get() {
			return scope.coroutineContext
		}
	private val scope = MainScope()
	
	/**
	 * Marked final, so subclasses cannot hook the persistable-state variant; it only forwards to
	 * the superclass.
	 */
	final override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
		super.onCreate(savedInstanceState, persistentState)
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		window.decorView.run {
			systemUiVisibility =
				View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
		}
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			val attrib = window.attributes
			attrib.layoutInDisplayCutoutMode =
				WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
			window.attributes = attrib
		}
		val needRestart =
			SymeRoApplication.instance.needsRestart()
		if (needRestart) {
			val intent: Intent = Intent(this, StarMainActivity::class.java)
			// The request code comes from thread CPU time, and FLAG_CANCEL_CURRENT replaces any
			// matching pending intent.
			val pendingIntent = PendingIntent.getActivity(
				this,
				SystemClock.currentThreadTimeMillis().toInt(),
				intent,
				PendingIntent.FLAG_CANCEL_CURRENT
			)
			val mgr =
				this.getSystemService(Context.ALARM_SERVICE) as android.app.AlarmManager
			// The alarm fires about 100 ms from now, after exitProcess below has ended this
			// process, and relaunches StarMainActivity.
			mgr.set(android.app.AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent)
			exitProcess(0)
		}
	}
	
	override fun onDestroy() {
		super.onDestroy()
		cancel()
	}
	
	override fun onPause() {
		super.onPause()
		AdManager.onActivityPaused(this)
	}
	
	override fun onResume() {
		super.onResume()
		AdManager.onActivityResumed(this)
	}
}

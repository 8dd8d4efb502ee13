/*
 * Holds process-wide state and helpers: two countdown timers, the logged-in user id as LiveData, a
 * flag set once the launcher activity exists, and file, clipboard and launch helpers. onCreate
 * publishes the instance, builds the object store and hooks up the lifecycle trackers and
 * background reporting before any screen runs.
 */
package com.symero

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import app.common.AnalyticsTracker
import app.dao.meta.AppConfigs
import app.dao.meta.GlobalDao
import app.event.report.EventLogger
import app.event.report.ReportEventQueue
import app.home.ForegroundTracker
import app.schema.model.ModelSchemas
import app.util.showToast
import com.symero.business.environments.ProcessLifecycleObserver
import app.game.TimeFormatter
import java.io.File
import java.util.Locale

/**
 * The app's process: the global state that screens, view models and services share.
 */
class SymeRoApplication : Application() {

    /**
     * Counts down to the end of the game day; ForegroundTracker pauses it in the background.
     */
    val session = TimeFormatter()

    /**
     * Counts down to the lotto reveal; ForegroundTracker pauses it in the background.
     */
    val lottoTimer = TimeFormatter()

    private val userId = MutableLiveData<String>()

    /**
     * False until the launcher activity is created in this process: a screen that the system
     * restores after the process died finds it false and restarts from the launcher.
     */
    private var launcherCreated = false

    val imageCacheDir: File
        get() = File(cacheDir, "images")

    override fun onCreate() {
        super.onCreate()
        // Set first so that anything the steps below start can read the companion instance;
        // reading it before onCreate throws UninitializedPropertyAccessException.
        instance = this
        GlobalDao.appBoxStore = ModelSchemas.buildSchemaModule().androidContext(this).build()
        registerActivityLifecycleCallbacks(ForegroundTracker)
        // ProcessLifecycleObserver is registered twice: once per activity here, and once for the
        // whole process on the next line.
        registerActivityLifecycleCallbacks(ProcessLifecycleObserver)
        ProcessLifecycleOwner.get().lifecycle.addObserver(ProcessLifecycleObserver)
        EventLogger.restoreLeaveOver()
        ReportEventQueue.startPollThread()
        AnalyticsTracker.loadSounds()
    }

    fun onLauncherCreate() {
        launcherCreated = true
    }

    fun needsRestart(): Boolean = !launcherCreated

    /**
     * The logged-in user's id; null while nobody is logged in.
     */
    fun userIdLive(): MutableLiveData<String> = userId

    /**
     * Forgets the logged-in user: the stored login and the user's game records.
     */
    fun logout() {
        AppConfigs.clearAll()
        // postValue works from any thread but delivers later, so observers see null only on a
        // following main-thread pass.
        userId.postValue(null)
    }

    fun getCountry(): String = Locale.getDefault().country

    fun getLanguage(): String = Locale.getDefault().language

    /**
     * A content uri, served by TakephotoFileProvider, for the camera to write a new photo to.
     */
    fun createPhotoUri(): Uri {
        // The file is named by the current time in milliseconds, so two calls in the same
        // millisecond get the same file.
        val file = File(File(cacheDir, "photos").apply { mkdirs() }, "${System.currentTimeMillis()}.jpg")
        // The authority must match a provider declared in the manifest, and getUriForFile throws
        // if the file lies outside that provider's configured paths.
        return FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
    }

    fun launchActivity(targetActivityClass: Class<out Activity>) {
        // The flag is needed because starting an activity from the application context, which is
        // not an activity, requires a new task.
        startActivity(Intent(this, targetActivityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun setPrimaryClip(text: String, toast: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The text serves as the clip's label as well as its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
        showToast(toast)
    }

    companion object {
        lateinit var instance: SymeRoApplication
            private set
    }
}

/*
 * Builds intents that open LuckyLoginActivity, either plainly or with flags for a fresh start.
 */
package app.launch

import android.content.Context
import android.content.Intent
import com.symero.activity.launch.LuckyLoginActivity

object LoginLauncher {

    fun loginIntent(ctx: Context): Intent {
        return Intent(ctx, LuckyLoginActivity::class.java)
    }

    fun loginIntentWithFlags(ctx: Context): Intent {
        // The flags clear the current task and start login in a new one, so Back cannot return to
        // earlier screens.
        return Intent(ctx, LuckyLoginActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

}

/*
 * Helpers that open store or web pages and read or write app data, mostly using the application
 * instance as the default context. openMarket and openUrl build an ACTION_VIEW intent. When no app
 * can handle it, they fall back to the store web page. They add a new-task flag when the context
 * is not an ActivityRef.
 */
package app.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ui.base.ActivityRef
import com.symero.SymeRoApplication
import java.io.File
import java.io.FileOutputStream

object AppUtils {
    fun getInstallerPackageName(ctx: Context = SymeRoApplication.instance): String {
        val pkg = ctx.packageName
        // Returns an empty string when the package manager is null or reports no installer.
        return ctx.packageManager?.getInstallerPackageName(pkg) ?: ""
    }

    // 包市场详情页。
    fun openMarket(ctx: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("market://details?id=games.money.free.rewards.lucky.dice")
        if (intent.resolveActivity(ctx.packageManager) == null) {
            // Used when no installed app handles the market scheme.
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=games.money.free.rewards.lucky.dice")
        }

        if (ctx !is ActivityRef) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        ctx.startActivity(intent)
    }

    fun openUrl(ctx: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        if (intent.resolveActivity(ctx.packageManager) == null) {
            // An unresolvable URL is replaced by the store page, not by the caller's link.
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=games.money.free.rewards.lucky.dice")
        }

        if (ctx !is ActivityRef) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        ctx.startActivity(intent)
    }

    fun saveTextToCache(line: String, fileName: String) {
        val root = SymeRoApplication.instance
        val file = File(root.externalCacheDir, fileName)
        try {
            // Creates or overwrites the file; errors are printed and never rethrown.
            val output = FileOutputStream(file)
            output.write(line.toByteArray())
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Builds a square share card showing the user's lucky code and avatar, caches it as a PNG named
 * after the lucky code, and starts a text share of an invitation link. saveAvatarFile reuses the
 * cached file or calls renderShareImage, which downloads the avatar, inflates and lays out the
 * card off screen, and draws it into a bitmap. shareInvitation builds its message from string
 * resources and the stored login info, and opens the system chooser only when a network is
 * available.
 */
package karma.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ShareCompat
import app.common.NetworkUtils
import app.dao.meta.AppConfigs
import app.error.NetworkException
import app.glide.ImageLoader
import com.symero.SymeRoApplication
import com.symero.spi.model.LoginInfo
import games.money.free.rewards.lucky.dice.R
import java.io.File
import java.io.FileOutputStream

object ShareImageHelper {
    /**
     * 缓存分享图像
     * 用户头像不存在时：useDefault为true返回null，否则使用默认头像
     */
    suspend fun saveAvatarFile(loginInfo: LoginInfo, useDefault: Boolean = false): File? {
        val luckyCode = loginInfo.luckyCode
        val ctx = SymeRoApplication.instance
        val coverFile = ctx.getAvatarFile(luckyCode)
        // A file of 100 bytes or less counts as unusable and is rebuilt; this covers the empty
        // file left by createNewFile when rendering returned null, so a 0-byte file is deleted and
        // rendered again on a later call.
        if (coverFile.exists() && coverFile.length() > 100) return coverFile
        if (coverFile.exists()) {
            coverFile.delete()
        }
        coverFile.createNewFile()
        val bitmap = renderShareImage(luckyCode, loginInfo.avatar, useDefault)
        if (bitmap != null) {
            // use closes the stream even if compress throws; PNG is lossless, so the quality value
            // of 100 has no effect.
            FileOutputStream(coverFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            return coverFile
        }

        return null
    }

    /**
     * 渲染分享图像信息
     */
    fun renderShareImage(code: String, avatar: String?, useDefault: Boolean): Bitmap? {
        var downloadFile: File? = null
        try {
            // A failed download is printed and treated the same as having no avatar.
            downloadFile = ImageLoader.downloadFile(avatar)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val downloadAvatar = downloadFile?.exists() == true

        // With useDefault true and no downloaded avatar no image is made, while with useDefault
        // false the default icon is drawn instead.
        if (useDefault && !downloadAvatar) {
            return null
        }

        val shareView = LayoutInflater
            .from(SymeRoApplication.instance)
            .inflate(R.layout.view_capture_share, null, false)


        shareView.findViewById<AppCompatTextView>(R.id.share_luck_code_tv).text = code

        val imgIv = shareView.findViewById<ImageView>(R.id.img_iv)
        if (downloadAvatar) {
            val parse = downloadFile?.let { Uri.fromFile(it) }
            imgIv.setImageURI(parse)
        } else {
            imgIv.setImageResource(R.drawable.icon_user_default)
        }

        // Both sides are measured as exactly 760 px, so the bitmap is 760×760 ARGB_8888, which is
        // 760×760×4 = 2,310,400 bytes; layout must run after measure and before draw, or the view
        // has no size.
        shareView.measure(
            View.MeasureSpec.makeMeasureSpec(760, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(760, View.MeasureSpec.EXACTLY)
        )
        shareView.layout(0, 0, shareView.measuredWidth, shareView.measuredHeight)
        val bitmap =
            Bitmap.createBitmap(shareView.measuredWidth, shareView.measuredHeight, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(true)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT)
        shareView.draw(canvas)
        return bitmap
    }

    /**
     * 进行邀请分享
     */
    fun shareInvitation(activity: Activity, luckyCode: String, packageName: String? = null) {
        val ctx = SymeRoApplication.instance
        val content = ctx.getString(
            R.string.share_invitation_code_slogan,
            ctx.getString(R.string.app_name),
            luckyCode
        )
        val loginInfo = AppConfigs.getLoginInfoRepository().findFirst()
        val url =
            "https://www.share-site.example/share-page/share.html?from_referrer=$luckyCode&from_avatar=${loginInfo?.avatar}&from_nickname=${loginInfo?.name}"

        // The message is built before this check, but without a network only the error toast
        // appears and no share starts.
        if (!NetworkUtils.isNetworkAvailable(SymeRoApplication.instance)) {
            NetworkException.showNetworkErrorToast()
            return
        }

        val share = ShareCompat.IntentBuilder.from(activity)

        share.setType("text/plain")
        share.setText("$content $url")
        val intent = share.intent
        // The flag and package are set on the builder's own intent, which is the one the chooser
        // then wraps.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // A non-blank packageName limits the share to that app, while null or blank leaves the
        // choice to the user.
        if (!packageName.isNullOrBlank()) {
            intent.setPackage(packageName)
        }
        share.startChooser()
    }
}

/**
 * The cached share image of the user with the given lucky code, under the image cache folder.
 */
private fun Context.getAvatarFile(luckyCode: String): File =
    File(File(cacheDir, "share").apply { mkdirs() }, "$luckyCode.png")

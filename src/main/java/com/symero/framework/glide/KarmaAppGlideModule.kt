/*
 * Configures Glide for the whole app. applyOptions puts the disk cache under the application's
 * image cache directory and sets a bitmap pool and default request options. registerComponents
 * then routes every GlideUrl load through an OkHttp-based loader. Manifest parsing is turned off,
 * so GlideModule entries declared in the manifest are not picked up.
 */
package com.symero.framework.glide

import android.content.Context
import com.symero.SymeRoApplication
import games.money.free.rewards.lucky.dice.R
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import app.common.HttpClientFactory
import java.io.InputStream

class KarmaAppGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        // Throws ClassCastException if the application is not a SymeRoApplication.
        val cacheDir = (context.applicationContext as SymeRoApplication).imageCacheDir
        // Glide takes an android.util.Log priority here, and 3 is Log.DEBUG.
        builder.setLogLevel(3)
        // 314572800 bytes is 300 * 1024 * 1024, a 300 MiB cache kept in the "karma_glide"
        // subfolder.
        builder.setDiskCache(
            DiskLruCacheFactory(cacheDir.path, "karma_glide", 314572800)
        )
        // 104857600 bytes is 100 MiB of reusable bitmaps.
        builder.setBitmapPool(LruBitmapPool(104857600L))
        // Every request caches both source and transformed images on disk and shows the same
        // placeholder shape while loading, on error and for a null model.
        builder.setDefaultRequestOptions(
            RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                .apply(RequestOptions.placeholderOf(R.drawable.shape_placeholder))
                .apply(
                    RequestOptions.errorOf(R.drawable.shape_placeholder)
                )
                .fallback(R.drawable.shape_placeholder)
                .apply(RequestOptions.skipMemoryCacheOf(false))
                .apply(RequestOptions.noAnimation())
        )
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        // Use the shared HTTP client for image loading when one is available
        val okHttpClient = HttpClientFactory.httpClient
        // With no shared client, the no-argument factory is used instead; replace drops any
        // earlier GlideUrl-to-InputStream loaders either way.
        if (okHttpClient == null) {
            glide.registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory())
        } else {
            glide.registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient))
        }
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}

package com.symero.framework.glide

import android.content.Context
import com.symero.SymeRoApplication
import games.money.free.rewards.lucky.dice.R
import h.e.a.c
import h.e.a.d
import h.e.a.i_2
import h.e.a.p.o.a0.k_2
import h.e.a.p.o.j_2
import h.e.a.p.p.g_2
import h.e.a.r.a
import h.e.a.t.h_2
import app.common.HttpClientFactory
import java.io.InputStream

/**
 * Glide module for the app; its overrides set up loading and register the network stack.
 */
class KarmaAppGlideModule : a() {
    override fun a(context: Context, builder: d) {
        super.a(context, builder)
        // Throws ClassCastException if the application is not a SymeRoApplication.
        val cacheDir = (context.applicationContext as SymeRoApplication).imageCacheDir
        builder.f(3)
        builder.e(
            h.e.a.p.o.b0.d(cacheDir.path, "karma_glide", 314572800)
        )
        // 104857600 is 100 * 1024 * 1024.
        builder.b(k_2(104857600L))
        builder.d(
            h_2.f0(j_2.a_4)
                .a(h_2.i0(R.drawable.shape_placeholder))
                .a(
                    h_2.g0(R.drawable.shape_placeholder)
                )
                .i(R.drawable.shape_placeholder)
                .a(h_2.k0(false))
                .a(h_2.h0())
        )
    }

    override fun b(context: Context, glide: c, registry: i_2) {
        super.b(context, glide, registry)
        // Use the shared HTTP client for image loading when one is available
        val okHttpClient = HttpClientFactory.client
        // Both branches register for the same g_2 and InputStream pair; only whether the shared
        // client is passed differs.
        if (okHttpClient == null) {
            glide.j().r(g_2::class.java, InputStream::class.java, h.e.a.o.a.c.a())
        } else {
            glide.j().r(g_2::class.java, InputStream::class.java, h.e.a.o.a.c.a(okHttpClient))
        }
    }

    override fun c(): Boolean {
        return false
    }
}

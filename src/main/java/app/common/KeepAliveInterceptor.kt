package app.common

import java.io.IOException
import o.e0
import o.g0
import o.z

/**
 * Holds no state, so one instance can serve every call.
 */
class KeepAliveInterceptor : z {
    @Throws(IOException::class)
    override fun intercept(chain: z.a): g0 {
        val builder: e0.a = chain.t().i()
        builder.a("Connection", "Keep-Alive")
        return chain.a(builder.b())
    }
}

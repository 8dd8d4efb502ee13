package app.common

import app.platform.BannerAd

// 共享配置。
object ConfigHolder {
    /**
     * Null until assigned elsewhere, so readers must handle null.
     */
    var config: BannerAd? = null
}

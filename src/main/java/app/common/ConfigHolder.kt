/*
 * Process-wide holder for one IronSource banner layout, null until assigned.
 */
package app.common

import com.ironsource.mediationsdk.IronSourceBannerLayout

// 共享配置。
object ConfigHolder {
    var config: IronSourceBannerLayout? = null
}

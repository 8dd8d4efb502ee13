/*
 * Builds event-name strings by joining a fixed prefix and the caller's suffix with an underscore;
 * for example, clickDouble("x") gives "click_double_x". Some prefixes overlap, so
 * clickDouble("skip_x") yields the same name as clickDoubleSkip("x"). The suffix is not checked.
 */
package app.event.report

object EventFactory {
    fun bannerAdsRequestSuccess(platform: String): String {
        return "banner_ads_request_success_${platform}"
    }

    fun adsRequestSuccess(platform: String): String {
        return "ads_request_success_$platform"
    }

    fun clickActivity(type: String): String {
        return "click_activity_${type}"
    }

    fun clickActivitySuccess(type: String): String {
        return "click_activity_success_${type}"
    }

    fun clickDouble(type: String): String {
        return "click_double_${type}"
    }

    fun clickDoubleSkip(type: String): String {
        return "click_double_skip_${type}"
    }

    fun clickDoubleSuccess(type: String): String {
        return "click_double_success_${type}"
    }

    fun dialogContinue(type: String): String {
        return "dialog_continue_${type}"
    }

    fun dialogShow(type: String): String {
        return "dialog_show_${type}"
    }

    fun dialogSkip(type: String): String {
        return "dialog_skip_${type}"
    }

    fun clickDoublePageShow(type: String): String {
        return "click_double_page_show_${type}"
    }
}

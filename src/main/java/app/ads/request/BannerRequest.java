/*
 * Builds banner network requests through a builder that extends NetworkRequest.Builder. The
 * Builder constructor seeds retries, delay and timeout from settings read through a HapticHelper,
 * so callers only need setters for what they change. Each with* override forwards to its typed
 * set* method, so code holding only the base builder type still fills the same fields. build and
 * buildRequest both pass the builder to the BannerRequest constructor, which keeps content and the
 * flag.
 */
package app.ads.request;

import app.vendor.sdk.impl.HapticHelper;
import app.vendor.sdk.impl.Settings;

import java.util.Map;

import org.json.JSONObject;

public class BannerRequest<T> extends NetworkRequest {

    public String content;
    public boolean enabled;

    /**
     * The builder's flag becomes enabled; content stays null unless setContent was called, which
     * hasContent then reports as false.
     */
    public BannerRequest(Builder builder) {
        super(builder);
        this.content = builder.content;
        this.enabled = builder.flag;
    }

    public boolean hasContent() {
        return content != null;
    }

    /**
     * Entry point for callers; the returned builder already holds the default settings from ctx.
     */
    public static Builder newBuilder (HapticHelper ctx) {
        return new Builder<>(ctx);
    }

    public String getContent() { return content; }

    public boolean isEnabled() { return enabled; }

    public static class Builder<T> extends NetworkRequest.Builder<T> {

        /**
         * Stays false unless setFlag is called, so built requests are not enabled by default.
         */
        public boolean flag;
        public String content;

        /**
         * Defaults are read from ctx each time a builder is made, and loaded starts false; later
         * calls to setRetries, setDelay or setTimeout replace these values.
         */
        public Builder(HapticHelper ctx) {
            super(ctx);
            loaded = false;
            retries = ctx.getSetting(Settings.Keys.DEFAULT_RETRIES).intValue();
            delay = ctx.getSetting(Settings.Keys.DEFAULT_DELAY).intValue();
            timeout = ctx.getSetting(Settings.Keys.DEFAULT_TIMEOUT).intValue();
        }

        public Builder setFlag(boolean enabled) {
            this.flag = enabled;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public BannerRequest<T> build() { return new BannerRequest<>(this); }

        public Builder setTag(String tag) { this.tag = tag; return this; }

        public Builder setData(T data) { this.data = data; return this; }

        public Builder setExtras(JSONObject extras) { this.extras = extras; return this; }

        public Builder setParams(Map<String, String> params) { this.params = params; return this; }

        public Builder setHeaders(Map<String, String> headers) { this.headers = headers; return this; }

        public Builder setName(String name) { this.name = name; return this; }

        public Builder setDescription(String description) { this.description = description; return this; }

        public Builder setAutoRefresh(boolean autoRefresh) { this.autoRefresh = autoRefresh; return this; }

        public Builder setDelay(int delay) { this.delay = delay; return this; }

        public Builder setTimeout(int timeout) { this.timeout = timeout; return this; }

        public Builder setRetries(int retries) { this.retries = retries; return this; }

        /**
         * Every with* method delegates to the matching set* method and returns this same builder,
         * so chained calls through the base type keep working.
         */
        @Override
        public NetworkRequest.Builder withHeaders(Map map) {
            return setHeaders(map);
        }

        @Override
        public NetworkRequest.Builder withExtras(JSONObject jsonObject) {
            return setExtras(jsonObject);
        }

        @Override
        public NetworkRequest.Builder withName(String str) {
            return setName(str);
        }

        @Override
        public NetworkRequest.Builder withDelay(int delay) {
            return setDelay(delay);
        }

        @Override
        public NetworkRequest.Builder withAutoRefresh(boolean autoRefresh) {
            return setAutoRefresh(autoRefresh);
        }

        @Override
        public NetworkRequest.Builder withDescription(String description) {
            return setDescription(description);
        }

        @Override
        public NetworkRequest.Builder withTimeout(int timeout) {
            return setTimeout(timeout);
        }

        @Override
        public NetworkRequest.Builder withTag(String tag) {
            return setTag(tag);
        }

        /**
         * Because of type erasure, the cast to T is not checked at runtime here, so whatever
         * Object is passed is stored as data.
         */
        @Override
        public NetworkRequest.Builder withData(Object data) {
            return setData((T) data);
        }

        @Override
        public NetworkRequest.Builder withRetries(int retries) {
            return setRetries(retries);
        }

        @Override
        public NetworkRequest.Builder withParams(Map params) {
            return setParams(params);
        }

        /**
         * Lets code that sees only the base builder finish the build; it returns the same
         * BannerRequest that build creates.
         */
        @Override
        public NetworkRequest buildRequest() {
            return build();
        }
    }
}

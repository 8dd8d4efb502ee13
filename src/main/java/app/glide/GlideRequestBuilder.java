/*
 * Narrows the return type of RequestBuilder's chaining methods to GlideRequestBuilder, so a chain
 * started from GlideRequestManager keeps this type without casts. Each override forwards to
 * RequestBuilder and casts what it gets back. addListener and both load methods instead return
 * this after the call. Instances come from GlideRequestManager.as, which gives the casts their
 * runtime type.
 */
package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * TranscodeType is the resource type the request finally delivers, such as Bitmap, Drawable or
 * File as created in GlideRequestManager.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  public GlideRequestBuilder(final Glide glide, final RequestManager requestManager, final Class<TranscodeType> transcodeClass, final Context context) {
    super(glide, requestManager, transcodeClass, context);
  }


  /**
   * The cast holds because the superclass hands back either this builder or a clone of it, and a
   * clone keeps the runtime class GlideRequestBuilder.
   */
  @Override 
  public GlideRequestBuilder<TranscodeType> override(final int width, final int height) {
    return (GlideRequestBuilder) super.override(width, height);
  }
  @Override 
  public GlideRequestBuilder<TranscodeType> placeholder(final int resourceId) {
    return (GlideRequestBuilder) super.placeholder(resourceId);
  }


  @Override
  public <Y> GlideRequestBuilder<TranscodeType> set(final Option<Y> option, final Y value) {
    return (GlideRequestBuilder) super.set(option, value);
  }
  @Override 
  public GlideRequestBuilder<TranscodeType> placeholder(final Drawable drawable) {
    return (GlideRequestBuilder) super.placeholder(drawable);
  }
  @Override 
  public GlideRequestBuilder<TranscodeType> priority(final Priority priority) {
    return (GlideRequestBuilder) super.priority(priority);
  }
  @Override 
  public GlideRequestBuilder<TranscodeType> signature(final Key key) {
    return (GlideRequestBuilder) super.signature(key);
  }
  @Override 
  public GlideRequestBuilder<TranscodeType> sizeMultiplier(final float sizeMultiplier) {
    return (GlideRequestBuilder) super.sizeMultiplier(sizeMultiplier);
  }
  @Override 
  public GlideRequestBuilder<TranscodeType> skipMemoryCache(final boolean b) {
    return (GlideRequestBuilder) super.skipMemoryCache(b);
  }

  @Override 
  public GlideRequestBuilder<TranscodeType> useAnimationPool(final boolean b) {
    return (GlideRequestBuilder) super.useAnimationPool(b);
  }

  /**
   * The superclass result is dropped and this is returned, so the chain continues on the same
   * builder object.
   */
  @Override 
  public GlideRequestBuilder<TranscodeType> addListener(final RequestListener<TranscodeType> requestListener) {
    super.addListener(requestListener);
    return this;
  }
  @Override 
  public GlideRequestBuilder<TranscodeType> apply(final BaseRequestOptions<?> other) {
    return (GlideRequestBuilder) super.apply(other);
  }
  /**
   * The copy has the same runtime class as this builder, so the cast to GlideRequestBuilder
   * succeeds.
   */
  @Override 
  public GlideRequestBuilder<TranscodeType> clone() {
    return (GlideRequestBuilder) super.clone();
  }
  @Override 
  public GlideRequestBuilder<TranscodeType> decode(final Class<?> resourceClass) {
    return (GlideRequestBuilder) super.decode(resourceClass);
  }
  @Override 
  public GlideRequestBuilder<TranscodeType> diskCacheStrategy(final DiskCacheStrategy strategy) {
    return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
  }

  @Override 
  public GlideRequestBuilder<TranscodeType> error(final int resourceId) {
    return (GlideRequestBuilder) super.error(resourceId);
  }
  @Override 
  public GlideRequestBuilder<TranscodeType> error(final Drawable drawable) {
    return (GlideRequestBuilder) super.error(drawable);
  }
  @Override 
  public GlideRequestBuilder<TranscodeType> fallback(final int resourceId) {
    return (GlideRequestBuilder) super.fallback(resourceId);
  }

  /**
   * Takes any model Glide can load; a String argument binds to the load(String) overload at
   * compile time, not to this one.
   */
  @Override 
  public GlideRequestBuilder<TranscodeType> load(final Object model) {
    super.load(model);
    return this;
  }
  /**
   * Like load(Object), this returns this builder rather than the superclass's result.
   */
  @Override 
  public GlideRequestBuilder<TranscodeType> load(final String string) {
    super.load(string);
    return this;
  }
}

/*
 * A RequestOptions subclass whose option-setting methods return GlideRequestOptions, so
 * GlideRequestManager can store and chain options of this type. Each override delegates to
 * RequestOptions and casts the result back. The cast holds because the result is this object or a
 * clone of it, and a clone keeps this class.
 */
package app.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
  /**
   * After locking, RequestOptions rejects further modifier calls on this object, and clone gives
   * an editable copy.
   */
  @Override 
  public GlideRequestOptions lock() {
    super.lock();
    return this;
  }
  @Override 
  public GlideRequestOptions override(final int width, final int height) {
    return (GlideRequestOptions) super.override(width, height);
  }
  @Override 
  public GlideRequestOptions placeholder(final int resourceId) {
    return (GlideRequestOptions) super.placeholder(resourceId);
  }

  @Override
  public <Y> GlideRequestOptions set(final Option<Y> option, final Y value) {
    return (GlideRequestOptions) super.set(option, value);
  }
  @Override 
  public GlideRequestOptions placeholder(final Drawable drawable) {
    return (GlideRequestOptions) super.placeholder(drawable);
  }
  @Override 
  public GlideRequestOptions priority(final Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }
  @Override 
  public GlideRequestOptions signature(final Key key) {
    return (GlideRequestOptions) super.signature(key);
  }
  @Override 
  public GlideRequestOptions sizeMultiplier(final float sizeMultiplier) {
    return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }
  @Override 
  public GlideRequestOptions skipMemoryCache(final boolean b) {
    return (GlideRequestOptions) super.skipMemoryCache(b);
  }

  /**
   * Only the Transformation<Bitmap> form is overridden here, so other transform overloads keep the
   * superclass return type.
   */
  @Override
  public GlideRequestOptions transform(final Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.transform(transformation);
  }
  @Override 
  public GlideRequestOptions useAnimationPool(final boolean b) {
    return (GlideRequestOptions) super.useAnimationPool(b);
  }
  /**
   * Copies the options set in other onto this object; GlideRequestManager relies on this to
   * convert a plain RequestOptions.
   */
  @Override 
  public GlideRequestOptions apply(final BaseRequestOptions<?> other) {
    return (GlideRequestOptions) super.apply(other);
  }
  /**
   * Locks the options but makes later modifier calls work on a copy rather than failing.
   */
  @Override 
  public GlideRequestOptions autoClone() {
    return (GlideRequestOptions) super.autoClone();
  }
  /**
   * The copy is unlocked and keeps the class GlideRequestOptions, so the cast succeeds.
   */
  @Override 
  public GlideRequestOptions clone() {
    return (GlideRequestOptions) super.clone();
  }
  @Override 
  public GlideRequestOptions decode(final Class<?> resourceClass) {
    return (GlideRequestOptions) super.decode(resourceClass);
  }
  @Override 
  public GlideRequestOptions diskCacheStrategy(final DiskCacheStrategy strategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(strategy);
  }
  @Override 
  public GlideRequestOptions dontAnimate() {
    return (GlideRequestOptions) super.dontAnimate();
  }
  @Override 
  public GlideRequestOptions error(final int resourceId) {
    return (GlideRequestOptions) super.error(resourceId);
  }
  @Override 
  public GlideRequestOptions error(final Drawable drawable) {
    return (GlideRequestOptions) super.error(drawable);
  }
  @Override 
  public GlideRequestOptions fallback(final int resourceId) {
    return (GlideRequestOptions) super.fallback(resourceId);
  }
}

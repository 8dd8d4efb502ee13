package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import h.e.a.j_2;
import h.e.a.k_2;
import h.e.a.p.h_2;

/**
 * Same narrowing pattern as the options class: each override delegates to super and casts, so
 * builder chains keep GlideRequestBuilder and TranscodeType. A cast throws ClassCastException if
 * super returns another type.
 */
public class GlideRequestBuilder<TranscodeType> extends j_2<TranscodeType> implements Cloneable {
  public GlideRequestBuilder(final h.e.a.c glide, final k_2 requestManager, final Class<TranscodeType> transcodeClass, final Context context) {
    super(glide, requestManager, transcodeClass, context);
  }


  @Override 
  public GlideRequestBuilder<TranscodeType> Q(final int width, final int height) {
    return (GlideRequestBuilder) super.Q(width, height);
  }
  @Override 
  public GlideRequestBuilder<TranscodeType> R(final int resourceId) {
    return (GlideRequestBuilder) super.R(resourceId);
  }


  @Override
  public <Y> GlideRequestBuilder<TranscodeType> W(final h_2<Y> option, final Y value) {
    return (GlideRequestBuilder) super.W(option, value);
  }
  @Override 
  public GlideRequestBuilder<TranscodeType> S(final Drawable drawable) {
    return (GlideRequestBuilder) super.S(drawable);
  }
  @Override 
  public GlideRequestBuilder<TranscodeType> T(final h.e.a.g_2 priority) {
    return (GlideRequestBuilder) super.T(priority);
  }
  @Override 
  public GlideRequestBuilder<TranscodeType> X(final h.e.a.p.g_2 key) {
    return (GlideRequestBuilder) super.X(key);
  }
  @Override 
  public GlideRequestBuilder<TranscodeType> Y(final float sizeMultiplier) {
    return (GlideRequestBuilder) super.Y(sizeMultiplier);
  }
  @Override 
  public GlideRequestBuilder<TranscodeType> Z(final boolean b) {
    return (GlideRequestBuilder) super.Z(b);
  }

  @Override 
  public GlideRequestBuilder<TranscodeType> d0(final boolean b) {
    return (GlideRequestBuilder) super.d0(b);
  }

  /**
   * Drops the superclass result and returns this, so this call can never switch the chain to
   * another instance; q0 and r0 do the same.
   */
  @Override 
  public GlideRequestBuilder<TranscodeType> e0(final h.e.a.t.g_2<TranscodeType> requestListener) {
    super.e0(requestListener);
    return this;
  }
  /**
   * Merges other's options into this builder.
   */
  @Override 
  public GlideRequestBuilder<TranscodeType> a(final h.e.a.t.a<?> other) {
    return (GlideRequestBuilder) super.a(other);
  }
  /**
   * The cast relies on the superclass copy keeping this runtime class.
   */
  @Override 
  public GlideRequestBuilder<TranscodeType> clone() {
    return (GlideRequestBuilder) super.clone();
  }
  @Override 
  public GlideRequestBuilder<TranscodeType> d(final Class<?> resourceClass) {
    return (GlideRequestBuilder) super.d(resourceClass);
  }
  @Override 
  public GlideRequestBuilder<TranscodeType> e(final h.e.a.p.o.j_2 strategy) {
    return (GlideRequestBuilder) super.e(strategy);
  }

  @Override 
  public GlideRequestBuilder<TranscodeType> g(final int resourceId) {
    return (GlideRequestBuilder) super.g(resourceId);
  }
  @Override 
  public GlideRequestBuilder<TranscodeType> h(final Drawable drawable) {
    return (GlideRequestBuilder) super.h(drawable);
  }
  @Override 
  public GlideRequestBuilder<TranscodeType> i(final int resourceId) {
    return (GlideRequestBuilder) super.i(resourceId);
  }

  @Override 
  public GlideRequestBuilder<TranscodeType> q0(final Object model) {
    super.q0(model);
    return this;
  }
  @Override 
  public GlideRequestBuilder<TranscodeType> r0(final String string) {
    super.r0(string);
    return this;
  }
}

package app.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import h.e.a.p.m_2;
import h.e.a.p.o.j_2;
import h.e.a.t.h_2;

/**
 * Each override calls super and narrows the return type, so chained calls keep the
 * GlideRequestOptions type. Every cast holds only while the superclass returns this object or
 * another GlideRequestOptions; otherwise it throws ClassCastException.
 */
public final class GlideRequestOptions extends h_2 implements Cloneable {
  @Override 
  public GlideRequestOptions P() {
    super.P();
    return this;
  }
  @Override 
  public GlideRequestOptions Q(final int width, final int height) {
    return (GlideRequestOptions) super.Q(width, height);
  }
  @Override 
  public GlideRequestOptions R(final int resourceId) {
    return (GlideRequestOptions) super.R(resourceId);
  }

  @Override
  public <Y> GlideRequestOptions W(final h.e.a.p.h_2<Y> option, final Y value) {
    return (GlideRequestOptions) super.W(option, value);
  }
  @Override 
  public GlideRequestOptions S(final Drawable drawable) {
    return (GlideRequestOptions) super.S(drawable);
  }
  @Override 
  public GlideRequestOptions T(final h.e.a.g_2 priority) {
    return (GlideRequestOptions) super.T(priority);
  }
  @Override 
  public GlideRequestOptions X(final h.e.a.p.g_2 key) {
    return (GlideRequestOptions) super.X(key);
  }
  @Override 
  public GlideRequestOptions Y(final float sizeMultiplier) {
    return (GlideRequestOptions) super.Y(sizeMultiplier);
  }
  @Override 
  public GlideRequestOptions Z(final boolean b) {
    return (GlideRequestOptions) super.Z(b);
  }

  @Override
  public GlideRequestOptions a0(final m_2<Bitmap> transformation) {
    return (GlideRequestOptions) super.a0(transformation);
  }
  @Override 
  public GlideRequestOptions d0(final boolean b) {
    return (GlideRequestOptions) super.d0(b);
  }
  /**
   * Merges other into these options; the result is still cast to this type.
   */
  @Override 
  public GlideRequestOptions a(final h.e.a.t.a<?> other) {
    return (GlideRequestOptions) super.a(other);
  }
  @Override 
  public GlideRequestOptions b() {
    return (GlideRequestOptions) super.b();
  }
  @Override 
  public GlideRequestOptions clone() {
    return (GlideRequestOptions) super.clone();
  }
  @Override 
  public GlideRequestOptions d(final Class<?> resourceClass) {
    return (GlideRequestOptions) super.d(resourceClass);
  }
  @Override 
  public GlideRequestOptions e(final j_2 strategy) {
    return (GlideRequestOptions) super.e(strategy);
  }
  @Override 
  public GlideRequestOptions f() {
    return (GlideRequestOptions) super.f();
  }
  @Override 
  public GlideRequestOptions g(final int resourceId) {
    return (GlideRequestOptions) super.g(resourceId);
  }
  @Override 
  public GlideRequestOptions h(final Drawable drawable) {
    return (GlideRequestOptions) super.h(drawable);
  }
  @Override 
  public GlideRequestOptions i(final int resourceId) {
    return (GlideRequestOptions) super.i(resourceId);
  }
}

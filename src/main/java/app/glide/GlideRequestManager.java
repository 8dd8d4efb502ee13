package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import h.e.a.k_2;
import h.e.a.q.h_2;
import h.e.a.q.m_2;

import java.io.File;

public class GlideRequestManager extends k_2 {
  public GlideRequestManager(final h.e.a.c glide, final h_2 treeNode, final m_2 requestTracker, final Context context) {
    super(glide, treeNode, requestTracker, context);
  }

  @Override 
  public GlideRequestBuilder<Bitmap> f() {
    return (GlideRequestBuilder) super.f();
  }

  @Override 
  public GlideRequestBuilder<Drawable> k() {
    return (GlideRequestBuilder) super.k();
  }

  @Override 
  public GlideRequestBuilder<File> m() {
    return (GlideRequestBuilder) super.m();
  }

  /**
   * The cast throws unless super.q returns a GlideRequestBuilder.
   */
  public GlideRequestBuilder<Drawable> loadFromString(final String string) {
    return (GlideRequestBuilder<Drawable>) super.q(string);
  }

  /**
   * Options of any other type are copied into a fresh GlideRequestOptions, so super.v always
   * receives that type.
   */
  @Override 
  public void v(final h.e.a.t.h_2 options) {
    if (!(options instanceof GlideRequestOptions)) {
         super.v(new GlideRequestOptions().a(options));
    } else {
         super.v(options);
    }
  }


  /**
   * Builds GlideRequestBuilder rather than the base type, so builders made here can be cast to
   * GlideRequestBuilder.
   */
  @Override
  public <ResourceType> GlideRequestBuilder<ResourceType> d(final Class<ResourceType> resourceClass) {
    return new GlideRequestBuilder<ResourceType>(a, this, resourceClass, b);
  }
}

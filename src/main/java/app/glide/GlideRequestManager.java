/*
 * A Glide RequestManager whose builders and stored default options are the GlideRequestBuilder and
 * GlideRequestOptions subclasses.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequestManager extends RequestManager {
  public GlideRequestManager(final Glide glide, final Lifecycle treeNode, final RequestManagerTreeNode requestTracker, final Context context) {
    super(glide, treeNode, requestTracker, context);
  }

  @Override 
  public GlideRequestBuilder<Bitmap> asBitmap() {
    return (GlideRequestBuilder) super.asBitmap();
  }

  @Override 
  public GlideRequestBuilder<Drawable> asDrawable() {
    return (GlideRequestBuilder) super.asDrawable();
  }

  @Override 
  public GlideRequestBuilder<File> asFile() {
    return (GlideRequestBuilder) super.asFile();
  }

  /**
   * super.load(String) builds its request through as, so the object it returns is a
   * GlideRequestBuilder and the cast holds.
   */
  public GlideRequestBuilder<Drawable> loadFromString(final String string) {
    return (GlideRequestBuilder<Drawable>) super.load(string);
  }

  /**
   * A plain RequestOptions is first copied onto a new GlideRequestOptions, so the stored options
   * are GlideRequestOptions on either branch.
   */
  @Override 
  public void setRequestOptions(final RequestOptions options) {
    if (!(options instanceof GlideRequestOptions)) {
         super.setRequestOptions(new GlideRequestOptions().apply(options));
    } else {
         super.setRequestOptions(options);
    }
  }


  /**
   * asBitmap, asDrawable and asFile in RequestManager all go through as, so creating a
   * GlideRequestBuilder here is what makes their casts succeed.
   */
  @Override
  public <ResourceType> GlideRequestBuilder<ResourceType> as(final Class<ResourceType> resourceClass) {
    return new GlideRequestBuilder<ResourceType>(glide, this, resourceClass, context);
  }
}

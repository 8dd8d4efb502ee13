/*
 * Hands Glide's options, component registration and manifest-parsing choice to a single
 * KarmaAppGlideModule. It excludes no modules and gives Glide a factory whose RequestManagers are
 * GlideRequestManager instances.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.symero.framework.glide.KarmaAppGlideModule;

import java.util.Collections;
import java.util.Set;

import app.glide.GlideRequestManager;

/**
 * What Glide's annotation processor writes for an app with an AppGlideModule: Glide finds this class
 * by name, applies the app's module and makes its RequestManagers GlideRequestManagers (the cast in
 * GlideAccess needs that).
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * One module instance serves every call below.
   */
  private final KarmaAppGlideModule appGlideModule = new KarmaAppGlideModule();

  /**
   * The context is not used, because the module is already built when the field is initialised.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // The module's answer decides whether Glide also looks for modules declared in the manifest.
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    // No module is excluded.
    return Collections.emptySet();
  }

  @NonNull
  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return new RequestManagerRetriever.RequestManagerFactory() {
      @NonNull
      @Override
      public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // Every RequestManager that Glide builds comes from here, whatever the lifecycle or
        // context.
        return new GlideRequestManager(glide, lifecycle, treeNode, context);
      }
    };
  }
}

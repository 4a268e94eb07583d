/*
 * Loads images into Fresco DraweeViews. loadImage clears the view for Uri.EMPTY; otherwise it
 * builds an ImageRequestBuilder from the URI and passes it to bindController. bindController
 * applies optional ResizeOptions from ImageSource, builds the request and installs a new
 * controller. The new controller reuses the view's previous one and autoplays animations.
 */
package com.soldedor.util.image;

import android.net.Uri;

import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageLoader extends BaseImageLoader<DraweeView, ImageLoader.ImageSource> {

  public static class ImageSource {
    private ResizeOptions request;

    public ResizeOptions getRequest() {
      return request;
    }
  }

  private com.facebook.imagepipeline.request.ImageRequestBuilder toImageRequest(Uri uri) {
    return com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri);
  }

  public void bindController(DraweeView view, com.facebook.imagepipeline.request.ImageRequestBuilder request, ImageSource extra) {
    // Resize options apply only when extra and its request are both set; otherwise no resize is
    // requested.
    if (extra != null && extra.getRequest() != null) {
      request.setResizeOptions(extra.getRequest());
    }

    com.facebook.imagepipeline.request.ImageRequest imageRequest = request.build();

    view.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
        .setImageRequest(imageRequest)
        .setOldController(view.getController())
        .setAutoPlayAnimations(true)
        .build());
  }

  public void loadImage(DraweeView view, Uri uri, ImageSource extra) {
    // uri must be non-null, since equals is called on it; Uri.EMPTY clears the view instead of
    // loading.
    if (uri.equals(Uri.EMPTY)) view.setImageURI(null);
    else bindController(view, toImageRequest(uri), extra);
  }

}

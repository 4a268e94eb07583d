package com.soldedor.util.image;

import android.net.Uri;

import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.d.e_2;

/**
 * Loads a Uri into a DraweeView. Uri.EMPTY clears the image instead of starting a request.
 */
public class ImageLoader extends BaseImageLoader<DraweeView, ImageLoader.ImageSource> {

  public static class ImageSource {
    private e_2 request;

    public e_2 getRequest() {
      return request;
    }
  }

  private com.facebook.imagepipeline.m.b_2 toImageRequest(Uri uri) {
    return com.facebook.imagepipeline.m.b_2.a(uri);
  }

  public void bindController(DraweeView view, com.facebook.imagepipeline.m.b_2 request, ImageSource extra) {
    // If extra is null or carries no request, the request is built from the uri alone.
    if (extra != null && extra.getRequest() != null) {
      request.a(extra.getRequest());
    }

    com.facebook.imagepipeline.m.a_2 imageRequest = request.o();

    view.setController(com.facebook.drawee.a.a.c_2.a()
        .b(imageRequest)
        .b(view.getController())
        .a(true)
        .i());
  }

  public void loadImage(DraweeView view, Uri uri, ImageSource extra) {
    // uri must not be null, since equals is called on it.
    if (uri.equals(Uri.EMPTY)) view.setImageURI(null);
    else bindController(view, toImageRequest(uri), extra);
  }

}

/*
 * Glide request listener for a page fragment: when an image is ready it clears the fragment's
 * preview view, and on failure it does nothing.
 */
package photo.villa.editor.racingcar.activity;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener<String, GlideDrawable> {
    final CreationViewActivity.PageFragment fragment;

    ImageLoadListener(CreationViewActivity.PageFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        this.fragment.previewView.setImageBitmap(null);
        // Returning false lets Glide go on to set the resource on the target itself.
        return false;
    }

    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        return false;
    }
}

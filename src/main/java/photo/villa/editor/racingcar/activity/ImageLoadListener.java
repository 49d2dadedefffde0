package photo.villa.editor.racingcar.activity;

import com.bumptech.glide.f.b.n;
import com.bumptech.glide.f.h;
import com.bumptech.glide.load.resource.b.b;

/**
 * Glide listener for the full-size preview.
 */
class ImageLoadListener implements h<String, b> {
    final CreationViewActivity.Fragment_comman fragment;

    ImageLoadListener(CreationViewActivity.Fragment_comman fragment) {
        this.fragment = fragment;
    }

    public boolean a(b resource, String model, n<b> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Clears the previous bitmap once the new resource is ready; returning false lets Glide
        // still set the resource on the target.
        this.fragment.previewView.setImageBitmap(null);
        return false;
    }

    public boolean a(Exception e, String model, n<b> arg2, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide.
        return false;
    }
}

// Stand-in for the image crop library (com.standlib.crop): crops the centred area of the asked aspect ratio.
package com.standlib.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Entry point: builds the intent for {@link CropImageActivity} and reads back its result. */
public final class CropImage {

    /** Request code the crop screen is started with. */
    static final int REQUEST_CODE = 203;
    /** Result code the crop screen finishes with when it could not crop. */
    static final int RESULT_ERROR = 204;

    static final String EXTRA_GUIDELINES = "com.standlib.crop.GUIDELINES";
    static final String EXTRA_FIX_ASPECT_RATIO = "com.standlib.crop.FIX_ASPECT_RATIO";
    static final String EXTRA_MULTI_TOUCH = "com.standlib.crop.MULTI_TOUCH";
    static final String EXTRA_ASPECT_X = "com.standlib.crop.ASPECT_X";
    static final String EXTRA_ASPECT_Y = "com.standlib.crop.ASPECT_Y";
    static final String EXTRA_ERROR = "com.standlib.crop.ERROR";

    private CropImage() {
    }

    /** Starts building a crop of {@code source}. */
    public static ActivityBuilder a(Uri source) {
        return new ActivityBuilder(source);
    }

    /** The result the crop screen put in {@code data}, or null when there is none. */
    public static ActivityResult a(Intent data) {
        if (data == null) {
            return null;
        }
        return new ActivityResult(data.getData());
    }

    /** Options for one crop; every setter returns the builder. */
    public static final class ActivityBuilder {

        private final Uri source;
        private u guidelines = u.ON;
        private boolean fixAspectRatio;
        private boolean multiTouch;
        private int aspectX;
        private int aspectY;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        /** Guideline mode. */
        public ActivityBuilder a(u guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        /** Whether the crop keeps a fixed aspect ratio. */
        public ActivityBuilder c(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        /** Multi-touch flag; stored and passed on. */
        public ActivityBuilder d(boolean multiTouch) {
            this.multiTouch = multiTouch;
            return this;
        }

        /** Aspect ratio X:Y of the crop; setting one also fixes it. */
        public ActivityBuilder a(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.fixAspectRatio = true;
            return this;
        }

        /** Starts {@link CropImageActivity} for result with request code 203. */
        public void a(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.setData(source);
            intent.putExtra(EXTRA_GUIDELINES, guidelines == null ? null : guidelines.name());
            intent.putExtra(EXTRA_FIX_ASPECT_RATIO, fixAspectRatio);
            intent.putExtra(EXTRA_MULTI_TOUCH, multiTouch);
            intent.putExtra(EXTRA_ASPECT_X, aspectX);
            intent.putExtra(EXTRA_ASPECT_Y, aspectY);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /** What the crop screen produced (a failed crop carries its message in the extra EXTRA_ERROR). */
    public static final class ActivityResult {

        private final Uri uri;

        private ActivityResult(Uri uri) {
            this.uri = uri;
        }

        /** The cropped image's file Uri; null when cropping failed. */
        public Uri c() {
            return uri;
        }
    }
}

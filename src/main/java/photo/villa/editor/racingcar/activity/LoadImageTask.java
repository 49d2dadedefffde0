/*
 * Background loader for the photo picked on the edit screen: onPreExecute shows a non-cancelable
 * progress dialog, doInBackground resolves the Uri to a path and decodes it off the main thread,
 * and onPostExecute either installs the bitmap and rebuilds the frame, shape and effect lists or
 * shows an error message. The progress dialog is dismissed in both outcomes.
 */
package photo.villa.editor.racingcar.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.standlib.imagetasklib.bitmaputils.MessageUtils;

import photo.villa.editor.racingcar.R;
import photo.villa.editor.racingcar.utils.AppConfig;
import photo.villa.editor.racingcar.utils.ImageUriUtils;
import photo.villa.editor.racingcar.utils.PathUtils;

class LoadImageTask extends AsyncTask {

    final EditActivity activity;

    ProgressDialog progressDialog;
    private Uri uri;

    @Override
    protected Object doInBackground(Object[] data) {
        return loadBitmap(data);
    }

    @Override
    protected void onPostExecute(Object result) {
        displayBitmap((Bitmap) result);
    }

    public LoadImageTask(final EditActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait while loading image...");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Any exception from path lookup or decoding is caught and logged, leaving the result null,
     * which displayBitmap treats as failure.
     */
    protected Bitmap loadBitmap(Object... data) {
        Bitmap bitmap = null;
        try {
            bitmap = ImageUriUtils.decodeUri(Uri.parse(PathUtils.getPath(activity.getApplicationContext(), uri.getPath())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    protected void displayBitmap(Bitmap result) {
        if (null != result) {
            activity.setFrameImage(activity.frameIndex);
            activity.addShape(result);
            // Unlock state is reread from preferences; when unlocked, the saved flag and thumbnail
            // arrays replace AppConfig's before the new adapter is built, otherwise the current
            // AppConfig arrays are reused.
            activity.framesUnlocked = CreationActivity.getBooleanPreference(activity.getApplicationContext(), "ISUNLOCK", false);
            if (activity.framesUnlocked) {
                AppConfig.unlockFlags = activity.loadIntegers("FLAG");
                AppConfig.thumbResources = activity.loadIntegers("THUMB");
                activity.frameAdapter = new FrameAdapter(activity, activity, AppConfig.unlockFlags, AppConfig.thumbResources);
                activity.frameRecycler.setAdapter(activity.frameAdapter);
            } else {
                activity.frameAdapter = new FrameAdapter(activity, activity, AppConfig.unlockFlags, AppConfig.thumbResources);
                activity.frameRecycler.setAdapter(activity.frameAdapter);
            }
            // The shape adapter is attached only when there is at least one shape id; an empty
            // array leaves the shape recycler unchanged.
            if (AppConfig.shapeIds.length > 0) {
                activity.shapeAdapter = new ShapeAdapter(activity, activity.getApplicationContext(), AppConfig.shapeIds);
                activity.shapeRecycler.setAdapter(activity.shapeAdapter);
            }
            // effectTask is read as the adapter only after startEffectLoading has run, so any
            // setup that call does on it comes first.
            activity.startEffectLoading();
            activity.effectRecycler.setAdapter(activity.effectTask);
        } else {
            MessageUtils.showMessage(activity.getApplicationContext(), R.string.error_went_wrong);
        }
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}

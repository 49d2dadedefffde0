/*
 * Lists the files of the app's folder on external storage and shows them in a grid through
 * FileAdapter, with a multi-select mode for deleting them. onCreate resolves the folder, fills the
 * parallel arrays imageFiles, imagePaths and imageNames, and attaches the adapter. onResume
 * rescans through FileScanTask and refreshes the arrays. The adapter's selected positions are used
 * as indexes into imageFiles, so the array and the adapter must list files in the same order. A
 * deletion removes each file's MediaStore row and adapter item, then reloads the arrays and
 * returns the screen to the default toolbar. Banner and interstitial ads load only when
 * R.bool.isAdVisible is true.
 */
package photo.villa.editor.racingcar.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.util.List;

import photo.villa.editor.racingcar.R;
import photo.villa.editor.racingcar.utils.AppConfig;

public class CreationActivity extends RuntimePermissionsActivity implements View.OnClickListener {
    AdView bannerAd;
    AdRequest adRequest;
    Activity activity;

    RecyclerView recyclerView;
    RelativeLayout defaultToolbar, selectionToolbar;
    ImageView backDefaultButton, backSelectionButton, deleteButton;
    TextView selectedCountText, emptyText;

    private FileAdapter adapter;
    File galleryDir;
    /**
     * Parallel to imageFiles: index i holds the absolute path and the name of imageFiles[i].
     */
    String imagePaths[], imageNames[];
    /**
     * Snapshot of the folder listing; refreshed by loadImageFiles but not while a deletion loop is
     * running.
     */
    File[] imageFiles;
    FileScanTask loadTask;

    /**
     * Mirrors which toolbar is visible; each path that shows the default toolbar sets this back to
     * false.
     */
    boolean selectionMode = false;

    /**
     * Preference key: when true, deletes skip the confirmation dialog. CreationViewActivity reads
     * the same key.
     */
    public static final String DELETE_ALERT_KEY = "delete_image_alert";
    private static final int PERMISSION_REQUEST_CODE = 777;

    /**
     * Writes to the default SharedPreferences. apply() stores the value asynchronously, so the
     * call returns before the disk write finishes.
     */
    public static void setBooleanPreference(Context appContext, String key, boolean val) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, val);
        editor.apply();
    }

    /**
     * Returns defVal when the key has never been written. Callers pass false, so a fresh install
     * always shows the confirmation dialog.
     */
    public static boolean getBooleanPreference(Context appContext, String key, boolean defVal) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
        return pref.getBoolean(key, defVal);
    }


    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or the framework rejects it; the
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_creation);

        bindViews();

        // activity must be set before loadAds, because loadAds builds the InterstitialAd from it.
        activity = this;
        adRequest = new AdRequest.Builder().build();

        loadAds();

        try {
            String state = Environment.getExternalStorageState();
            // With storage unmounted, galleryDir stays null, nothing is listed, and the adapter
            // below is still created so the screen has an empty grid.
            if (!state.equals(Environment.MEDIA_MOUNTED)) {
                Toast.makeText(getApplicationContext(), "No SDCARD Found!", Toast.LENGTH_LONG).show();
            } else {
                galleryDir = new File(Environment.getExternalStorageDirectory() + File.separator + AppConfig.FOLDER_NAME);
            }

            // Starts as true (with storage mounted) so an existing folder is listed without being
            // created. Files are listed only when the folder exists or mkdirs succeeded.
            boolean success = galleryDir != null;
            if (success && !galleryDir.exists()) {
                success = galleryDir.mkdirs();
            }

            if (success) {
                loadImageFiles();
            }

            adapter = new FileAdapter(this);
            setupLayoutManager();

            recyclerView.setAdapter(adapter);

            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // Both storage permissions are requested after the first listing; the grant and deny
            // callbacks below do nothing.
            requestPermissionsIfNeeded(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press in selection mode only clears the selection and restores the
        // default toolbar; a later press leaves the screen.
        if (selectionToolbar.getVisibility() == View.VISIBLE) {
            adapter.clearSelection();
            selectionToolbar.setVisibility(View.GONE);
            defaultToolbar.setVisibility(View.VISIBLE);
            selectionMode = false;
            return;
        }

        // The interstitial shows only if it has finished loading; finish() runs either way.
        showInterstitial();
        finish();
    }

    private void bindViews() {
        bannerAd = findViewById(R.id.banner_adView);

        recyclerView = findViewById(R.id.recycler_view);
        emptyText = findViewById(R.id.txtNoImageSaved);
        defaultToolbar = findViewById(R.id.layout_defaulttoolbar);
        selectionToolbar = findViewById(R.id.layout_selectiontoolbar);
        backDefaultButton = findViewById(R.id.img_backDT);
        backSelectionButton = findViewById(R.id.img_backST);
        selectedCountText = findViewById(R.id.txt_selectedST);
        deleteButton = findViewById(R.id.img_deleteST);

        backDefaultButton.setOnClickListener(this);
        backSelectionButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    /**
     * Called after deletions: zero adapter items swaps the grid for the "no image saved" text.
     */
    final void updateEmptyView() {
        if (adapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Column count follows orientation: 3 in portrait, 4 in landscape, so a 10-file folder fills 4
     * rows or 3 rows.
     */
    private void setupLayoutManager() {
        GridLayoutManager gridLM;

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            gridLM = new GridLayoutManager(getApplicationContext(), 3);
        } else
            gridLM = new GridLayoutManager(getApplicationContext(), 4);

        recyclerView.setLayoutManager(gridLM);
    }

    private void loadImageFiles() {
        try {
            // If galleryDir is not a directory, the arrays keep their previous contents.
            if (galleryDir.isDirectory()) {
                // Every entry in the folder is taken, in whatever order listFiles returns, with no
                // filter on file type.
                imageFiles = galleryDir.listFiles();

                imagePaths = new String[imageFiles.length];
                imageNames = new String[imageFiles.length];

                for (int i = 0; i < imageFiles.length; i++) {
                    imagePaths[i] = imageFiles[i].getAbsolutePath();
                    imageNames[i] = imageFiles[i].getName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Same reset as a back press in selection mode, done in a different order.
            case R.id.img_backST:
                selectionToolbar.setVisibility(View.GONE);
                defaultToolbar.setVisibility(View.VISIBLE);
                adapter.clearSelection();
                selectionMode = false;
                break;

            case R.id.img_backDT:
                showInterstitial();
                finish();
                break;

            case R.id.img_deleteST:
                onDeleteClick();
                break;
        }
    }

    private void onDeleteClick() {
        try {
            // An empty selection only shows a toast. With the preference set, it deletes at once.
            // Otherwise a non-cancelable dialog lets the DELETE and CANCEL listeners decide.
            if (adapter.getSelectedCount() != 0) {
                if (getBooleanPreference(getApplicationContext(), DELETE_ALERT_KEY, false)) {
                    deleteImages();
                } else {
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CreationActivity.this, R.style.AlertNativeStyle);

                    LayoutInflater inflater = LayoutInflater.from(this);
                    View view = inflater.inflate(R.layout.native_dialoglayout, null);

                    TextView title = view.findViewById(R.id.txt_titleAlert);
                    TextView message = view.findViewById(R.id.txt_titleMessage);
                    title.setText(R.string.native_confirmationtitle);
                    message.setText(R.string.native_deletemessage);

                    alertDialogBuilder.setView(view);

                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("DELETE", new CreationConfirmListener(this));

                    alertDialogBuilder.setNegativeButton("CANCEL", new CreationDismissListener(this));

                    alertDialogBuilder.show();
                }
            } else
                Toast.makeText(getApplicationContext(), "No Image Selected", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any exception while building the dialog shows the generic error string instead of a
            // stack trace.
            Toast.makeText(getApplicationContext(), getString(R.string.error_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Selected positions index into imageFiles, so the arrays must be in the same order as the
     * adapter. A file that no longer exists is reported and skipped, and then no success is shown.
     */
    final void deleteImages() {
        try {
            // Positions come from the adapter before any removal and index the pre-deletion
            // imageFiles.
            List<Integer> indices = adapter.getSelectedPositions();
            int count = indices.size();
            boolean allFound = true;

            // Walk backwards so removing items does not shift the remaining positions
            for (int i = count - 1; i >= 0; i--) {
                int pos = indices.get(i);
                // imageFiles is not changed inside the loop, so each position still names the file
                // it named when selected.
                File f = imageFiles[pos].getAbsoluteFile();

                if (f.exists()) {
                    // The media entry is removed before the adapter item, using the file object
                    // taken from the array.
                    deleteMediaEntry(getApplicationContext().getContentResolver(), f);
                    adapter.removeItem(pos);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.error_img_not_found, Toast.LENGTH_SHORT).show();
                    allFound = false;
                }
            }

            // The plural follows the selection size: 1 gives "Delete photo successfully", 3 gives
            // "Delete photos successfully". It counts selected positions, missing files included.
            String message = "Delete " + ((count > 1) ? "photos" : "photo") + " successfully";
            if (allFound) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }

            // Reload the arrays so later selections index the listing as it is after the deletion.
            loadImageFiles();
            updateEmptyView();
            exitSelectionMode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void exitSelectionMode() {
        try {
            selectionMode = false;
            defaultToolbar.setVisibility(View.VISIBLE);
            selectionToolbar.setVisibility(View.GONE);
            adapter.clearSelection();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the position first, then shows the new total via the selected_count format string.
     * Selecting a third item, for example, renders it with 3.
     */
    final void updateSelectionCount(int position) {
        adapter.toggleSelection(position);

        String selectedText = getString(R.string.selected_count, adapter.getSelectedCount());
        selectedCountText.setText(selectedText);
    }

    /**
     * Removes the MediaStore Files row whose DATA column equals the file's path. The canonical
     * path is tried first; if resolving it throws IOException, the absolute path is used instead.
     */
    public void deleteMediaEntry(ContentResolver contentResolver, File file) {
        try {
            String path;
            try { path = file.getCanonicalPath(); }
            catch(IOException e) { path = file.getAbsolutePath(); }

            // The "external" volume's Files table covers every media type, so a row is matched
            // whatever its MIME type.
            Uri uri = MediaStore.Files.getContentUri("external");

            int deletedRows = contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{ path });

            // Fall back to the absolute path when the canonical one had no media entry
            if (deletedRows == 0) {
                String absolutePath = file.getAbsolutePath();

                // When both paths are equal, a second query would match nothing new, so it is
                // skipped.
                if (!absolutePath.equals(path))
                    contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{ absolutePath });
            }
        } catch (Exception e) {
            // Any failure from the ContentResolver shows the generic error toast.
            Toast.makeText(getApplicationContext(), getString(R.string.error_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hands the adapter to FileScanTask, then rereads the arrays on the calling thread right away;
     * the arrays do not wait for the task.
     */
    private void startLoading() {
        loadTask = new FileScanTask(this, adapter);
        loadTask.execute();
        loadImageFiles();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, after onCreate's first listing, so files saved
        // elsewhere appear.
        startLoading();
    }

    @Override
    public void onPermissionsGranted(int requestCode) {

    }

    @Override
    public void onPermissionsDenied(int requestCode) {

    }

    private void loadAds() {
        // One resource flag gates both ads. When it is false, interstitialAd stays null.
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            bannerAd.loadAd(adRequest);
            bannerAd.setAdListener(new CreationAdListener(this));

            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(getResources().getString(R.string.INTERSTIAL_ID));
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new CreationSilentAdListener(this));
        }
    }

    public void showInterstitial() {
        // The flag is checked first, so isLoaded is never called on a null interstitialAd when ads
        // are off.
        if (getResources().getBoolean(R.bool.isAdVisible) && interstitialAd.isLoaded())
            interstitialAd.show();
    }

}

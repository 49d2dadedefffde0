package photo.villa.editor.racingcar.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;

import photo.villa.editor.racingcar.R;
import photo.villa.editor.racingcar.utils.AppConfig;

public class CreationViewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Kept for the ad calls, which take an Activity.
     */
    Activity activity;
    AdView bannerAd;
    AdRequest adRequest;

    /**
     * The static fields below are shared by every instance of this screen and outlive it.
     */
    ViewPager viewPager;
    TextView countText;
    ImageView backButton, shareButton, deleteButton;
    static String[] imagePaths;
    /**
     * Sized to the listing in onCreate, but no element is assigned in the code shown here.
     */
    String[] thumbPaths, previewPaths;
    static File[] imageFiles;
    /**
     * Holds the folder while onCreate lists it, then the file at the selected page; the page
     * listener keeps it in step.
     */
    File currentFile;
    /**
     * savedPosition receives the page stored by onSaveInstanceState; imageCount receives the
     * "size" intent extra, defaulting to 0.
     */
    int savedPosition, imageCount;
    String pageKey = "pageno";
    /**
     * Static, so the start page from the last launch stays in the class until a new intent
     * overwrites it.
     */
    private static int currentPosition = 0;
    /**
     * Holds the last delete toast so the next delete can cancel it instead of queueing another.
     */
    private Toast toast;
    ImagePagerAdapter pagerAdapter;

    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_creationview);

        bindViews();

        activity = this;
        adRequest = new AdRequest.Builder().build();
        loadAds();


        Intent callerIntent = getIntent();
        // Reads the start page ("position"), the path array ("filepath") and the count ("size")
        // from the launching intent.
        if (callerIntent != null) {
            Bundle packageFromCaller = callerIntent.getExtras();
            currentPosition = packageFromCaller.getInt("position");
            imagePaths = callerIntent.getStringArrayExtra("filepath");
            imageCount = callerIntent.getIntExtra("size", 0);
        }

        try {
            String state = Environment.getExternalStorageState();
            // When storage is not mounted, currentFile stays null, the exists() call throws, and
            // the catch skips the listing; the pager setup below has its own try.
            if (!state.equals(Environment.MEDIA_MOUNTED)) {
                Toast.makeText(this, "No SDCARD Found!", Toast.LENGTH_LONG).show();
            } else {
                currentFile = new File(Environment.getExternalStorageDirectory() + File.separator + AppConfig.FOLDER_NAME);
            }

            boolean success = true;
            if (!currentFile.exists()) {
                success = currentFile.mkdirs();
            }

            if (success) {
                if (currentFile.isDirectory()) {
                    imageFiles = currentFile.listFiles();

                    thumbPaths = new String[imageFiles.length];
                    previewPaths = new String[imageFiles.length];

                    // currentFile switches from the folder to the file at the start page, e.g.
                    // start position 2 picks the third entry of the listing.
                    currentFile = imageFiles[currentPosition].getAbsoluteFile();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

            try {

                pagerAdapter = new ImagePagerAdapter(this, getSupportFragmentManager());
                viewPager.setAdapter(pagerAdapter);
                // Sets the start page after the adapter, because a pager with no adapter has no
                // pages to move to.
                viewPager.setCurrentItem(currentPosition);

                updateCountText();
            } catch (Exception e) {
                e.printStackTrace();
            }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the static position, currentFile and the counter in step with each swipe.
                currentPosition = position;
                currentFile = imageFiles[position];
                updateCountText();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void bindViews() {
        bannerAd = findViewById(R.id.banner_adView);
        viewPager = findViewById(R.id.viewpager);
        countText = findViewById(R.id.lbl_count);
        backButton = findViewById(R.id.img_backfullgallery);
        shareButton = findViewById(R.id.btn_sharefullgallery);
        deleteButton = findViewById(R.id.btn_deletefullgallery);

        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (viewPager != null) {
            // The current page is saved under pageKey; onRestoreInstanceState reads it back into
            // savedPosition, defaulting to 0.
            outState.putInt(pageKey, viewPager.getCurrentItem());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedPosition = savedInstanceState.getInt(pageKey, 0);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_backfullgallery:
                showInterstitial();
                finish();
                break;

            case R.id.btn_sharefullgallery:
                shareCurrentImage();
                break;

            case R.id.btn_deletefullgallery:
                // Same preference as the grid screen: when true, the current image is deleted
                // without the dialog.
                if (CreationActivity.getBooleanPreference(getApplicationContext(), CreationActivity.DELETE_ALERT_KEY, false)) {
                    deleteCurrentImage();
                } else {
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CreationViewActivity.this, R.style.AlertNativeStyle);

                    LayoutInflater inflater = LayoutInflater.from(this);
                    View dialogView = inflater.inflate(R.layout.native_dialoglayout, null);

                    TextView title = dialogView.findViewById(R.id.txt_titleAlert);
                    TextView message = dialogView.findViewById(R.id.txt_titleMessage);
                    title.setText(R.string.native_confirmationtitle);
                    message.setText(R.string.native_deletemessage);

                    alertDialogBuilder.setView(dialogView);
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("DELETE", new ConfirmDialogListener(this));
                    alertDialogBuilder.setNegativeButton("CANCEL", new DismissDialogListener(this));
                    alertDialogBuilder.show();
                }
                break;
        }
    }

    private void shareCurrentImage() {
        try {
            // The pager's current item is used directly as an index into imageFiles, so the pager
            // and the listing must share one order.
            File f = imageFiles[viewPager.getCurrentItem()].getAbsoluteFile();

            if (f.exists()) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_TEXT, AppConfig.SHARE_TEXT);
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + f));

                try {
                    // A failure to start the chooser is printed and the screen stays open.
                    startActivity(Intent.createChooser(share, "Share photo"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.error_img_not_found), Toast.LENGTH_SHORT).show();
                // When the file has gone missing, the viewer closes after the toast.
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the grid screen's version, an IOException from getCanonicalPath skips both delete
     * queries.
     */
    public void deleteMediaEntry(ContentResolver contentResolver, File file) {
        try {
            String path = file.getCanonicalPath();

            Uri uri = MediaStore.Files.getContentUri("external");

            int deletedRows = contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{ path });

            // Fall back to the absolute path when the canonical one had no media entry
            if (deletedRows == 0) {
                String absolutePath = file.getAbsolutePath();

                if (!absolutePath.equals(path))
                    contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{ absolutePath });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    final void deleteCurrentImage() {
        try {
            File f = imageFiles[viewPager.getCurrentItem()].getAbsoluteFile();

            if (f.exists()) {
                    // The MediaStore row goes first, before the page is removed; pos is read
                    // afterwards from the pager.
                    deleteMediaEntry(this.getContentResolver(), f);

                int pos = viewPager.getCurrentItem();
                pagerAdapter.removePage(pos);

                // Cancelling the previous toast makes quick repeated deletes show one message at a
                // time.
                if (toast != null)
                    toast.cancel();

                toast = Toast.makeText(getApplicationContext(), "Delete photo successfully", Toast.LENGTH_SHORT);
                toast.show();

                // When the last page is removed, the viewer closes instead of updating the
                // counter.
                if (pagerAdapter.getCount() != 0)
                    updateCountText();
                else
                    finish();
            } else
                Toast.makeText(getApplicationContext(), getString(R.string.error_img_not_found), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void updateCountText() {
        // The pager is 0-based, so item 2 of a 5-file listing reads "3/5".
        countText.setText((viewPager.getCurrentItem() + 1) + "/" + imageFiles.length);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showInterstitial();
        finish();
    }

    private void loadAds() {
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            bannerAd.loadAd(adRequest);
            bannerAd.setAdListener(new AdStatusListener(this));

            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(getResources().getString(R.string.INTERSTIAL_ID));
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new NoOpAdListener(this));
        }
    }

    public void showInterstitial() {
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    /**
     * One pager page showing one image. It receives its index and the full path array through
     * arguments, and reads them back in onCreate.
     */
    public static class PageFragment extends Fragment {

        public static final String ARG_PAGE_KEY = "ARG_PAGE";
        public static final String FILE_PATH_KEY = "FILE_PATH";
        ImageView previewView;
        private int pageIndex;

        String[] filePaths;

        /**
         * Arguments go in a Bundle so the framework can rebuild the fragment with the same page
         * after recreation.
         */
        public static PageFragment newInstance(int page, String[] filepath) {
            Bundle args = new Bundle();
            args.putInt(ARG_PAGE_KEY, page);
            args.putStringArray(FILE_PATH_KEY, filepath);

            PageFragment fragment = new PageFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // getArguments() is set only by newInstance, so fragments must be built through it.
            pageIndex = getArguments().getInt(ARG_PAGE_KEY);
            filePaths = getArguments().getStringArray(FILE_PATH_KEY);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View root = inflater.inflate(R.layout.creationview_fragment, container, false);
            ImageView imageView = root.findViewById(R.id.imgRow);

            previewView = root.findViewById(R.id.imgPreview);

            try {
                // With no path array, the page inflates without an image.
                if (filePaths != null)
                    Glide.with(getActivity()).load(filePaths[pageIndex]).crossFade().listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable glideDrawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    }).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return root;
        }
    }
}

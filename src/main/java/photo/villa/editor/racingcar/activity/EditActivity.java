/*
 * Runs the photo editing screen. It loads the image passed in the FINAL_URI extra and lets the
 * user add up to three gallery photos, each cropped and cut to a shape mask, plus text stickers
 * and clip-art, frames and effects. Gallery picks go through storage permissions, the picker, the
 * cropper and createMaskedBitmap, and end as a ShapeView on editLayer registered in the shared
 * AppState.shapeItems list. Text and smiley results come back through onActivityResult and land on
 * stickerLayer. A rewarded video unlocks a frame chosen by rewardIndex, and the unlock arrays are
 * saved to SharedPreferences with saveIntegers. Ad objects follow the activity's resume, pause and
 * destroy calls.
 */
package photo.villa.editor.racingcar.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;
import com.lyrebirdstudio.lyrebirdlibrary.ab;
import com.standlib.crop.CropImage;
import com.standlib.imagetasklib.bitmaputils.MessageUtils;

import photo.villa.editor.racingcar.R;
import photo.villa.editor.racingcar.ShapeUtils.ShapeItem;
import photo.villa.editor.racingcar.ShapeUtils.ShapeView;
import photo.villa.editor.racingcar.StickUtils.ClipArt;
import photo.villa.editor.racingcar.StickUtils.StickerTextView;
import photo.villa.editor.racingcar.StickUtils.StickerView;
import photo.villa.editor.racingcar.utils.AppConfig;
import photo.villa.editor.racingcar.utils.AppState;
import photo.villa.editor.racingcar.utils.ImageUriUtils;
import photo.villa.editor.racingcar.utils.PathUtils;

public class EditActivity extends RuntimePermissionsActivity implements View.OnClickListener,RewardedVideoAdListener {

    /**
     * Set to this in onCreate before loadInterstitialAd runs, because that method passes it to the
     * InterstitialAd constructor.
     */
    Activity activity;
    Uri finalUri;
    /**
     * editLayer holds the masked photo ShapeViews and stickerLayer holds text and clip-art views.
     * Several menus treat a child count of one on editLayer as meaning no photo has been added
     * yet.
     */
    RelativeLayout editLayer,stickerLayer;
    ClipArt clipArtView;
    LinearLayout navigationMenu, shapeMenu, frameMenu,effectMenu,opacityLayout,addButton, shapeButton, frameButton, effectButton, stickerButton, textButton;
    ImageView confirmButton,backButton,backShapeButton,backFrameButton,backEffectButton;
    RecyclerView shapeRecycler, frameRecycler, effectRecycler;
    ImageView frameImage;
    AdRequest adRequest;
    SeekBar opacitySeekBar;
    /**
     * sourceBitmap is the last photo added, and editableBitmap is a mutable copy made once from
     * it. createMaskedBitmap overwrites frameBitmap and resultBitmap on every call.
     */
    Bitmap tempBitmap,frameBitmap,sourceBitmap, editableBitmap, resultBitmap;
    FrameAdapter frameAdapter;
    StickerTextView stickerTextView;
    ShapeView shapeView;
    ab effectTask;
    ShapeAdapter shapeAdapter;
    InterstitialAd interstitialAd;
    boolean rewardedVideoLoaded = false;

    /**
     * shapeCount is raised before use, so the first ShapeView gets id 1. textCount and
     * clipArtCount are used and then raised, so their views start at id 0. addRewardPoints unlocks
     * a frame only when rewardIndex is between 8 and 19.
     */
    int frameIndex = 0, shapeIndex = 0, shapeCount = 0, clipArtCount = 0, textCount = 0,currentSelection = 0,lastPosition=0,textPosition,rewardIndex = 0;
    /**
     * The has* flags record that at least one view of that kind was added, and
     * refreshSelectionState checks them. imageSelected gates the shape and effect menus.
     */
    boolean hasShape = false, hasClipArt = false, hasText = false,imageSelected = false ,framesUnlocked, isPanelOpen;
    private RewardedVideoAd rewardedVideoAd;
    private int rewardPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fullscreen is requested before setContentView so the layout is inflated without the
        // status bar.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_edit);
        // Must run before the RecyclerView setup below, which uses the fields this call fills in.
        bindViews();

        //Reward Video Initialization
        MobileAds.initialize(this, getResources().getString(R.string.REWARDED_APP_ID));
        // The listener is attached before the first load so that load, reward and close callbacks
        // reach this activity.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedAd();

        // Assigned before loadInterstitialAd, which reads this field, and adRequest is built here
        // for the same call.
        activity = this;
        adRequest = new AdRequest.Builder().build();

        loadInterstitialAd();

        try {
            Intent intent = getIntent();
            if (intent != null) {
                // The parsed URI is handed to LoadImageTask. Any exception from reading or parsing
                // the extra is caught and only printed.
                finalUri = Uri.parse(intent.getStringExtra("FINAL_URI"));
                new LoadImageTask(this, finalUri).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each strip gets its own horizontal LinearLayoutManager, since one manager can serve only
        // one RecyclerView.
        LinearLayoutManager shapeLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager frameLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        shapeRecycler.setLayoutManager(shapeLayoutManager);
        frameRecycler.setLayoutManager(frameLayoutManager);

        LinearLayoutManager effectLayoutManager = new LinearLayoutManager(this);
        effectLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        effectRecycler.setLayoutManager(effectLayoutManager);
    }

    /**
     * Looks up every control from activity_edit and sends their clicks to onClick, so all button
     * handling lives in one switch.
     */
    private void bindViews() {
        frameImage = findViewById(R.id.imageFrame);
        editLayer = findViewById(R.id.relative_edit);
        stickerLayer = findViewById(R.id.relative_stickerview);

        frameRecycler = findViewById(R.id.recyclerViewFrame);
        shapeRecycler = findViewById(R.id.recyclerViewShape);
        effectRecycler = findViewById(R.id.recyclerViewEffect);

        navigationMenu = findViewById(R.id.layout_navigation_menu);
        shapeMenu = findViewById(R.id.layout_shape);
        frameMenu = findViewById(R.id.layout_frame);
        effectMenu = findViewById(R.id.layout_effect);
        opacityLayout = findViewById(R.id.layout_opacity_shape);

        addButton = findViewById(R.id.btn_addNAVMENU);
        shapeButton = findViewById(R.id.btn_shapeNAVMENU);
        frameButton = findViewById(R.id.btn_frameNAVMENU);
        effectButton = findViewById(R.id.btn_effectNAVMENU);
        stickerButton = findViewById(R.id.btn_stickerNAVMENU);
        textButton = findViewById(R.id.btn_textNAVMENU);
        confirmButton = findViewById(R.id.btn_confirmNAVMENU);
        backButton = findViewById(R.id.btn_back);
        backShapeButton = findViewById(R.id.btn_back_shape);
        backFrameButton = findViewById(R.id.btn_back_frame);
        backEffectButton = findViewById(R.id.btn_back_effect);

        opacitySeekBar = findViewById(R.id.seekbar_opacity_shape);

        addButton.setOnClickListener(this);
        shapeButton.setOnClickListener(this);
        frameButton.setOnClickListener(this);
        effectButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        backShapeButton.setOnClickListener(this);
        backFrameButton.setOnClickListener(this);
        backEffectButton.setOnClickListener(this);
        navigationMenu.setOnClickListener(this);
        shapeMenu.setOnClickListener(this);
        frameMenu.setOnClickListener(this);
        editLayer.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_addNAVMENU:
                // Clears the selection before a new photo is picked. The three-photo limit is
                // counted on the shared AppState.shapeItems list, which only addShape fills.
                imageSelected = false;
                lastPosition = 0;
                if (AppState.shapeItems.size() == 3) {
                    MessageUtils.showMessage(getApplicationContext(), "Sorry, you can't add more than 3 photos");
                } else {
                    requestGalleryPermissions();
                }
                break;
            case R.id.btn_shapeNAVMENU:
                // The shape and effect panels need a photo on the canvas and a tapped selection. A
                // child count of one counts as no photo added.
                if (editLayer.getChildCount() == 1) {
                    Toast.makeText(getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
                } else if (!imageSelected) {
                    Toast.makeText(getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    navigationMenu.setVisibility(View.GONE);
                    shapeMenu.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_frameNAVMENU:
                navigationMenu.setVisibility(View.GONE);
                frameMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_effectNAVMENU:
                if (editLayer.getChildCount() == 1) {
                    Toast.makeText(getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
                } else if (!imageSelected) {
                    Toast.makeText(getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
                } else {
                    navigationMenu.setVisibility(View.GONE);
                    effectMenu.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_stickerNAVMENU:
                // Request code 3 brings the chosen category and position back to onActivityResult.
                Intent intentSticker = new Intent(getApplicationContext(), SmileyActivity.class);
                startActivityForResult(intentSticker, 3);
                break;
            case R.id.btn_textNAVMENU:
                // Controls on every layer are hidden before the text editor opens. Its result
                // comes back under request code 2.
                hideShapeControls();
                hideClipArtControls();
                hideStickerControls();
                Intent intent = new Intent(getApplicationContext(), AddtextActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.btn_confirmNAVMENU:
                try {
                    // The dialog cannot be cancelled, so it closes only through YES, handled by
                    // SaveAndOpenListener, or CANCEL, handled by CancelDialogListener. Errors
                    // while building it are printed and the dialog is skipped.
                    android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(this, R.style.AlertNativeStyle);
                    LayoutInflater layoutInflater = LayoutInflater.from(this);
                    View dialoglayout = layoutInflater.inflate(R.layout.native_dialoglayout, null);
                    TextView txtTitle = dialoglayout.findViewById(R.id.txt_titleAlert);
                    TextView txtMessage = dialoglayout.findViewById(R.id.txt_titleMessage);
                    txtTitle.setText(R.string.native_confirmationtitle);
                    txtMessage.setText(R.string.native_confirmmessage);

                    alert.setView(dialoglayout);
                    alert.setCancelable(false);
                    alert.setPositiveButton("YES", new SaveAndOpenListener(this));
                    alert.setNegativeButton("CANCEL", new CancelDialogListener(this));
                    alert.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.relative_stickerview:
                hideClipArtControls();
                break;
            case R.id.relative_edit:
                // Tapping the empty edit area clears the selection. The opacity slider is hidden,
                // and the main menu comes back unless the shape or frame panel is open.
                opacityLayout.setVisibility(View.GONE);
                if (shapeMenu.getVisibility() == View.VISIBLE || frameMenu.getVisibility() == View.VISIBLE) {
                    navigationMenu.setVisibility(View.GONE);
                } else {
                    navigationMenu.setVisibility(View.VISIBLE);
                }
                imageSelected = false;
                refreshSelectionState();
                // -1 marks that nothing is selected. getCurrentSelection hands this back to
                // callers.
                setCurrentSelection(-1);
                break;
            case R.id.btn_back_shape:
                // Each back button scrolls its strip back to the start before hiding the panel, so
                // it reopens at the first item.
                shapeRecycler.scrollToPosition(0);
                shapeMenu.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_back_frame:
                frameRecycler.scrollToPosition(0);
                frameMenu.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_back_effect:
                effectRecycler.scrollToPosition(0);
                effectMenu.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Requests a fresh rewarded video. It is called on create and again after every close, so
     * showRewardedAd usually has an ad ready.
     */
    private void loadRewardedAd() {
        rewardedVideoAd.loadAd(getResources().getString(R.string.REWARDED_AD_UNIT_ID), new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.e("TAG", "onRewardedVideoAdLoaded");
        rewardedVideoLoaded = true;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.e("TAG", "onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.e("TAG", "onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.e("TAG", "onRewardedVideoAdClosed");
        // Starts loading the next ad as soon as this one closes.
        loadRewardedAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Log.e("TAG", "onRewarded");
        // The reward amount goes to addRewardPoints, which also unlocks the frame at rewardIndex.
        addRewardPoints(rewardItem.getAmount());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.e("TAG", "onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Log.e("TAG", "onRewardedVideoAdFailedToLoad");
    }

    /**
     * position indexes AppConfig.frameResources directly, so callers must keep it within that
     * array.
     */
    final void setFrameImage(int position) {
        frameImage.setImageResource(AppConfig.frameResources[position]);
    }

    /**
     * Masks the cropped photo, wraps it in a ShapeView on editLayer and records it in
     * AppState.shapeItems. The view id and the ShapeItem viewId both come from shapeCount, so they
     * match.
     */
    void addShape(Bitmap result) {
        hideShapeControls();
        try {
            if (editLayer.getChildCount() != 0) {
                hideShapeControls();
            }
            sourceBitmap = result;
            // Uses the current shapeIndex as the mask, and the same value is saved as the item's
            // order.
            Bitmap shapeBitmap = createMaskedBitmap(shapeIndex, sourceBitmap);
            shapeView = new ShapeView(getApplicationContext(), shapeBitmap, opacitySeekBar, opacityLayout, navigationMenu, shapeMenu, frameMenu, effectMenu);
            editLayer.addView(shapeView);
            shapeCount++;
            // shapeCount is raised before this call, so the first shape gets id 1 and the third
            // gets id 3.
            shapeView.setId(shapeCount);

            ShapeItem shapeItem = new ShapeItem();
            shapeItem.setImageView(shapeView.getClipArtView());
            shapeItem.setViewId(shapeCount);
            shapeItem.setThumbnail(result);
            shapeItem.setPreview(shapeBitmap);
            shapeItem.setOrder(shapeIndex);
            shapeItem.setCutout(sourceBitmap);

            AppState.shapeItems.add(shapeItem);

            hasShape = true;
            // hasShape is now true, so this hides the controls on every layer, including the new
            // view's.
            refreshSelectionState();

            shapeView.setOnClickListener(new ShapeSelectListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Function to start effect loading...
    public void startEffectLoading() {
        // Does nothing until a photo has been added. editableBitmap is copied from sourceBitmap
        // only once, as a mutable ARGB_8888 bitmap, and later calls reuse it until onDestroy
        // clears it.
        try {
            if (sourceBitmap != null) {
                if (editableBitmap == null) {
                    editableBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                if (EffectFragment.d == null) {
                    EffectFragment.a();
                }
                // The EffectSelectListener and PanelHideClickListener given here carry the task's
                // callbacks back to this activity. An OutOfMemoryError during setup is caught and
                // printed.
                effectTask = new ab(com.lyrebirdstudio.lyrebirdlibrary.g.a, new EffectSelectListener(this),
                        R.color.colorWhite, R.color.colorWhite, 100, false);
                effectTask.a(new PanelHideClickListener(this));
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    private void openGalleryPicker() {
        try {
            // Request code 1 sends the picked image URI on to openCropper in onActivityResult.
            // Failure to launch the picker shows an error message.
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            galleryIntent.setType("image/*");
            startActivityForResult(galleryIntent, 1);
        } catch (Exception e) {
            e.printStackTrace();
            MessageUtils.showMessage(getApplicationContext(), R.string.error_went_wrong);
        }
    }

    public int getCurrentSelection() {
        return currentSelection;
    }

    public void setCurrentSelection(int selectType) {
        currentSelection = selectType;
    }

    /**
     * Only ShapeView children are touched, so other children of editLayer keep their state.
     */
    public void hideShapeControls() {
        for (int i = 0; i < editLayer.getChildCount(); i++) {
            if (editLayer.getChildAt(i) instanceof ShapeView) {
                ((ShapeView) editLayer.getChildAt(i)).hideControls();
            }
        }
    }

    // Cuts the image to the outline of the selected shape mask
    Bitmap createMaskedBitmap(int shapeIndex, Bitmap originalImage) {
        // The result has the photo's size and the mask is scaled to match. The photo is drawn
        // first, then the mask with DST_IN, which keeps each photo pixel scaled by the mask's
        // alpha. For an 800×600 photo, the mask becomes 800×600: where its alpha is 0 the pixel
        // turns transparent, at 255 it stays, and at 128 it is half transparent.
        if (originalImage != null) {
            try {
                int width = originalImage.getWidth(), height = originalImage.getHeight();
                // The result goes into the resultBitmap field, and that field is what this method
                // returns.
                resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), AppConfig.maskResources[shapeIndex]);
                frameBitmap = Bitmap.createScaledBitmap(bmp, width, height, true);

                Canvas canvas = new Canvas(resultBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

                canvas.drawBitmap(originalImage, 0, 0, null);
                canvas.drawBitmap(frameBitmap, 0, 0, paint);
                // An OutOfMemoryError while building the bitmaps is caught and printed.
                paint.setXfermode(null);
                paint.setStyle(Paint.Style.STROKE);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return resultBitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1, 2 and 3 match the gallery picker, the text editor and the smiley picker
        // launched by this activity.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                try {
                    Uri selectedImage = data.getData();
                    openCropper(selectedImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // Each styling extra falls back to 0 or false when the text screen leaves it out.
                String text = data.getStringExtra("TEXT");
                int color = data.getIntExtra("TEXT_COLOR", 0);
                int typefacePos = data.getIntExtra("TEXT_TYPEFACE_POS", 0);
                int patternPos = data.getIntExtra("TEXT_PATTERN_POS", 0);
                boolean patternEnabled = data.getBooleanExtra("TEXT_PATTERN_ENABLED", false);
                int shaderPos = data.getIntExtra("TEXT_SHADER_POS", 0);
                boolean shaderEnabled = data.getBooleanExtra("TEXT_SHADER_ENABLED", false);
                addStickerText(text, color, typefacePos, patternPos, patternEnabled, shaderPos, shaderEnabled);
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                String categoryName = data.getStringExtra("CATAGORY_NAME");
                int smileyPosition = data.getIntExtra("SELECT_SMILEY_POSITION", 0);
                addSmileyClipArt(categoryName, smileyPosition);
            }
        }
        // This is a separate if rather than part of the chain above, so this request code is
        // checked whatever the earlier branches did.
        if (requestCode == 203) {
            CropImage.ActivityResult result = CropImage.a(data);
            if (resultCode == RESULT_OK) {
                try {
                    Uri resultUri = result.c();
                    // The cropped file's URI path is resolved to a file path, decoded into a
                    // bitmap and passed to addShape.
                    String path = PathUtils.getPath(getApplicationContext(), resultUri.getPath());
                    addShape(ImageUriUtils.decodeUri(Uri.parse(path)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == 204) {
                Toast.makeText(this, R.string.error_went_wrong, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The category string "1" to "8" picks a drawable array and smileyPosition indexes into it.
     * For example, category "4" with position 2 uses AppConfig.emojiSmileys[2]. Exceptions are
     * caught and printed.
     */
    private void addSmileyClipArt(String categoryName, int smileyPosition) {
        Integer selectedSticker;
        try {
            if (categoryName.equalsIgnoreCase("1")) {
                selectedSticker = AppConfig.cakeSmileys[smileyPosition];
            } else if (categoryName.equalsIgnoreCase("2")) {
                selectedSticker = AppConfig.cartoonSmileys[smileyPosition];
            } else if (categoryName.equalsIgnoreCase("3")) {
                selectedSticker = AppConfig.comicSmileys[smileyPosition];
            } else if (categoryName.equalsIgnoreCase("4")) {
                selectedSticker = AppConfig.emojiSmileys[smileyPosition];
            } else if (categoryName.equalsIgnoreCase("5")) {
                selectedSticker = AppConfig.faceSmileys[smileyPosition];
            } else if (categoryName.equalsIgnoreCase("6")) {
                selectedSticker = AppConfig.flowerSmileys[smileyPosition];
            } else if (categoryName.equalsIgnoreCase("7")) {
                selectedSticker = AppConfig.glassSmileys[smileyPosition];
            } else if (categoryName.equalsIgnoreCase("8")) {
                selectedSticker = AppConfig.loveSmileys[smileyPosition];
            } else {
                selectedSticker = null;
            }
            Drawable addImage = ContextCompat.getDrawable(getApplicationContext(), selectedSticker);
            addClipArt(addImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only StickerView children of stickerLayer are changed, and any exception is caught and
     * printed.
     */
    public void hideStickerControls() {
        try {
            for (int i = 0; i < stickerLayer.getChildCount(); i++) {
                if (stickerLayer.getChildAt(i) instanceof StickerView) {
                    ((StickerView) stickerLayer.getChildAt(i)).setControlItemsHidden();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * typefacePos indexes AppState.fontNames, and the font is loaded from the assets folder
     * "style/".
     */
    private void addStickerText(String text, int color, int typefacePos, int patternPos, boolean patternEnabled, int shaderPos, boolean shaderEnabled) {
        try {
            // Every text sticker gets a fixed 400×250 layout box centred in stickerLayer. Its
            // typeface is the file named by AppState.fontNames[typefacePos] under style/.
            stickerTextView = new StickerTextView(this, opacitySeekBar, opacityLayout, navigationMenu, shapeMenu, frameMenu, effectMenu);
            stickerTextView.settext(text);
            stickerTextView.settextcolor(color);
            Typeface typeface = Typeface.createFromAsset(getAssets(), "style/" + AppState.fontNames[typefacePos]);
            stickerTextView.settypeface(typeface);
            stickerTextView.setshader(patternPos, patternEnabled);
            stickerTextView.setColorCombinationShaderAddText(shaderPos, shaderEnabled);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(400, 250);
            rl.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            stickerLayer.addView(stickerTextView, rl);
            // The id is taken before textCount is raised, so the first text sticker gets id 0.
            stickerTextView.setId(textCount++);

            hasText = true;
            // A new sticker clears the photo selection, and refreshSelectionState then hides the
            // controls on every layer.
            imageSelected = false;
            refreshSelectionState();

            stickerTextView.setOnClickListener(new PositionListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openCropper(Uri selectedImageUri) {
        // Builds the crop request for the picked URI through the CropImage chain, passing this
        // activity as the last argument.
        CropImage.a(selectedImageUri).a(com.standlib.crop.u.ON).c(false).d(true).a(1, 1).a(this);
    }

    @Override
    public void requestGalleryPermissions() {
        // Both storage permissions are requested under GALLERY_REQUEST_CODE. When they are
        // granted, onPermissionsGranted opens the gallery picker.
        requestPermissionsIfNeeded(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, GALLERY_REQUEST_CODE);
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        switch (requestCode) {
            case GALLERY_REQUEST_CODE:
                openGalleryPicker();
                break;

        }
    }

    /**
     * On denial nothing happens, so the picker simply does not open.
     */
    @Override
    public void onPermissionsDenied(int requestCode) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    // Unlocks the frame thumbnail chosen for the reward and stores the new state
    public void addRewardPoints(int amount) {
        rewardPoints += amount;
        if (rewardIndex == 8) {
            AppConfig.thumbResources[8] = R.drawable.imgthumb9;
            AppConfig.unlockFlags[8] = 1;
        }
        if (rewardIndex == 9) {
            AppConfig.thumbResources[9] = R.drawable.imgthumb10;
            AppConfig.unlockFlags[9] = 1;
        }
        if (rewardIndex == 10) {
            AppConfig.thumbResources[10] = R.drawable.imgthumb11;
            AppConfig.unlockFlags[10] = 1;
        }
        if (rewardIndex == 11) {
            AppConfig.thumbResources[11] = R.drawable.imgthumb12;
            AppConfig.unlockFlags[11] = 1;
        }
        if (rewardIndex == 12) {
            AppConfig.thumbResources[12] = R.drawable.imgthumb13;
            AppConfig.unlockFlags[12] = 1;
        }
        if (rewardIndex == 13) {
            AppConfig.thumbResources[13] = R.drawable.imgthumb14;
            AppConfig.unlockFlags[13] = 1;
        }
        if (rewardIndex == 14) {
            AppConfig.thumbResources[14] = R.drawable.imgthumb15;
            AppConfig.unlockFlags[14] = 1;
        }
        if (rewardIndex == 15) {
            AppConfig.thumbResources[15] = R.drawable.imgthumb16;
            AppConfig.unlockFlags[15] = 1;
        }
        if (rewardIndex == 16) {
            AppConfig.thumbResources[16] = R.drawable.imgthumb17;
            AppConfig.unlockFlags[16] = 1;
        }
        if (rewardIndex == 17) {
            AppConfig.thumbResources[17] = R.drawable.imgthumb18;
            AppConfig.unlockFlags[17] = 1;
        }
        if (rewardIndex == 18) {
            AppConfig.thumbResources[18] = R.drawable.imgthumb19;
            AppConfig.unlockFlags[18] = 1;
        }
        if (rewardIndex == 19) {
            AppConfig.thumbResources[19] = R.drawable.imgthumb20;
            AppConfig.unlockFlags[19] = 1;
        }
        // Both arrays are saved under the keys FLAG and THUMB on every reward, even when no frame
        // changed. The ISUNLOCK preference is then set through CreationActivity.
        saveIntegers("FLAG", AppConfig.unlockFlags);
        saveIntegers("THUMB", AppConfig.thumbResources);
        CreationActivity.setBooleanPreference(this, "ISUNLOCK", true);
    }

    final void showRewardedAd() {
        // When no ad has loaded, the request is dropped without any message.
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }

    @Override
    protected void onResume() {
        rewardedVideoAd.resume(this);
        super.onResume();
        try {
            frameAdapter = new FrameAdapter(this, this, AppConfig.unlockFlags, AppConfig.thumbResources);
            frameRecycler.setAdapter(frameAdapter);
            if (AppConfig.unlockFlags[8] == 1) {
                frameRecycler.scrollToPosition(0);
            }
            if (AppConfig.unlockFlags[9] == 1) {
                frameRecycler.scrollToPosition(0);
            }
            if (AppConfig.unlockFlags[10] == 1) {
                frameRecycler.scrollToPosition(0);
            }
            if (AppConfig.unlockFlags[11] == 1) {
                frameRecycler.scrollToPosition(0);
            }
            if (AppConfig.unlockFlags[12] == 1) {
                frameRecycler.scrollToPosition(0);
            }
            if (AppConfig.unlockFlags[13] == 1) {
                frameRecycler.scrollToPosition(0);
            }
            if (AppConfig.unlockFlags[14] == 1) {
                frameRecycler.scrollToPosition(0);
            }
            if (AppConfig.unlockFlags[15] == 1) {
                frameRecycler.scrollToPosition(0);
            }
            if (AppConfig.unlockFlags[16] == 1) {
                frameRecycler.scrollToPosition(0);
            }
            if (AppConfig.unlockFlags[17] == 1) {
                frameRecycler.scrollToPosition(0);
            }
            if (AppConfig.unlockFlags[18] == 1) {
                frameRecycler.scrollToPosition(0);
            }
            if (AppConfig.unlockFlags[19] == 1) {
                frameRecycler.scrollToPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clip-art ids start at 0 and rise with clipArtCount. The view listens through
     * PanelCloseClickListener.
     */
    private void addClipArt(Drawable addImage) {
        try {
            clipArtView = new ClipArt(this, addImage, opacitySeekBar, navigationMenu, opacityLayout, shapeMenu, frameMenu, effectMenu);
            stickerLayer.addView(clipArtView);
            imageSelected = false;
            hasClipArt = true;
            clipArtView.setId(clipArtCount++);
            refreshSelectionState();
            clipArtView.setOnClickListener(new PanelCloseClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the controls on all three layers once any text, shape or clip-art has been added.
     * Before that it does nothing.
     */
    final void refreshSelectionState() {
        if (hasText||  hasShape || hasClipArt) {
            hideShapeControls();
            hideClipArtControls();
            hideStickerControls();
        }
    }

    /**
     * Only ClipArt children of stickerLayer are changed.
     */
    public void hideClipArtControls() {
        for (int i = 0; i < stickerLayer.getChildCount(); i++) {
            if (stickerLayer.getChildAt(i) instanceof ClipArt) {
                ((ClipArt) stickerLayer.getChildAt(i)).hideControls();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The ad is destroyed before the superclass call, matching the pause and resume calls
        // elsewhere.
        rewardedVideoAd.destroy(this);
        super.onDestroy();
        // AppState.shapeItems is shared state, so clearing it here lets the next editor session
        // start with no photos and a reset three-photo limit.
        if (AppState.shapeItems.size()!=0){
            AppState.shapeItems.clear();
            sourceBitmap = null;
            editableBitmap =null;
            imageSelected = false;
            lastPosition = 0;
        }
    }

    private void loadInterstitialAd() {
        // With isAdVisible false, no interstitial is created. showInterstitialAd checks the same
        // flag first, so it never reaches the missing object.
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(getResources().getString(R.string.INTERSTIAL_ID));
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdLoadListener(this));
        }
    }

    public void showInterstitialAd() {
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    /**
     * Saves the array in the preferences file "NAME" as a count plus one entry per element. Key
     * FLAG with 20 values writes Count_FLAG = 20 and IntValue_FLAG0 to IntValue_FLAG19. commit
     * writes them synchronously.
     */
    public void saveIntegers(String key, Integer values[]) {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("NAME", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Count_" + key, values.length);    // save the number of values
        int i = 0;
        for (int val : values) {                          // save each value
            editor.putInt("IntValue_" + key + i, val);
            i++;
        }
        editor.commit();
    }

    /**
     * Reads back what saveIntegers wrote. A missing count gives an empty array, and a missing
     * element takes its own index as its value.
     */
    public Integer[] loadIntegers(String key) {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("NAME", MODE_PRIVATE);
        int size = prefs.getInt("Count_" + key, 0);  //load array size
        Integer values[] = new Integer[size];
        for (int i = 0; i < size; i++) {
            values[i] = prefs.getInt("IntValue_" + key + i, i);
        }
        return values;
    }

    @Override
    public void onPause() {
        // The ad pauses before the superclass call, mirroring onResume, which resumes it first.
        rewardedVideoAd.pause(this);
        super.onPause();
    }
}

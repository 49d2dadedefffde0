/*
 * Builds a full-screen editor where the user types a word, picks a font, a solid colour or one of
 * fourteen gradient presets, and sees the result on previewText. Pressing confirm returns the
 * choices to the caller as intent extras and closes the screen. onCreate must call initViews
 * first, because every later setup step writes into the views it looks up. populatePatternList
 * must also fill the shared AppState.patternList before setupPatternList builds thumbnails from
 * it. The fixed buttons are handled in onClick, while each generated list item gets its own
 * listener object holding this activity and, for fonts and patterns, its index. The position
 * fields and the two enabled flags hold the current choice that confirm reports.
 */
package photo.villa.editor.racingcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import photo.villa.editor.racingcar.R;
import photo.villa.editor.racingcar.ShapeUtils.ValueHolder;
import photo.villa.editor.racingcar.utils.AppState;
import photo.villa.editor.racingcar.utils.GradientUtils;

/**
 * The activity is its own View.OnClickListener, so every fixed button wired in initViews is
 * handled by one switch on view id in onClick.
 */
public class AddtextActivity extends AppCompatActivity implements View.OnClickListener {


    LinearLayout colorPalette, multiColorPalette;
    ImageView btnAddText, btnSetStyle, btnSetColor, btnSetPattern, btnConfirm;
    ImageView btnMultiColorSelect, btnBackMultiColorPalette, btnBackColorPalette, btnRainbowColor, btnYellowOrangeColor
            , btnRedBlueColor, btnOrangePinkColor, btnTealGreyColor, btnCyanBlueColor, btnYellowGreenColor, btnLtBlueGreenColor
            , btnDpOrangeBlueGreyColor, btnDpOrangePurpleColor, btnTealPinkColor, btnPurpleOrangeColor, btnTealLightBlue, btnCyanLightGreen;
    TextView previewText;
    HorizontalScrollView styleScroll, colorScroll, patternScroll;
    ImageView btnBack;
    String defaultText = "hello";
    /**
     * Index into AppState.fontNames. It starts at 0, which matches the fontNames[0] typeface that
     * onCreate puts on the preview, and it is sent as TEXT_TYPEFACE_POS.
     */
    int typefacePos;
    /**
     * Index into AppState.patternList, sent as TEXT_PATTERN_POS. It starts at 0, which is the
     * first pattern entry.
     */
    int patternPos;
    /**
     * Last solid colour given to the preview. applyTextColor updates it in both of its branches,
     * so it always matches the colour most recently chosen there.
     */
    int textColor;
    /**
     * Set to true by every gradient button before applyGradientShader runs, because that method
     * does nothing while this is false. applyTextColor sets it back to false.
     */
    boolean shaderEnabled = false;
    boolean patternEnabled = false;
    /**
     * Gradient preset index from 0 to 13. The onClick cases assign it, and applyGradientShader
     * maps it to a colour array.
     */
    int shaderPos = 0;
    /**
     * Reassigned each time showAddTextDialog runs, so it refers to the input field of the most
     * recently opened dialog. It is null until the first dialog opens.
     */
    EditText editText;
    AdView adView;
    AdRequest adRequest;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_addtext);
        // Must come before loadBanner and the setup calls below, because they use adView and the
        // three scroll views that this method looks up.
        initViews();

        activity = this;
        // Built before loadBanner because loadBanner passes it to adView.loadAd. Moving this line
        // below that call would hand the ad view a null request.
        adRequest = new AdRequest.Builder().build();

        loadBanner();
        setupStyleList();
        setupColorList();

        // Must run before setupPatternList, which loops over AppState.patternList. An empty list
        // would give an empty pattern row.
        populatePatternList();
        setupPatternList();

        previewText.setTypeface(Typeface.createFromAsset(getAssets(), "style/" + AppState.fontNames[0]));
        // The text keeps the preview's own colour until a solid colour is chosen.
        textColor = previewText.getCurrentTextColor();

    }

    /**
     * Initialize the views
     */
    private void initViews() {

        // Each lookup happens before any listener is attached below. If an id were missing from
        // activity_addtext, findViewById would return null and the setOnClickListener calls would
        // throw.
        adView = findViewById(R.id.banner_adView);
        btnBack = findViewById(R.id.btn_back);
        btnConfirm = findViewById(R.id.btn_confirm);
        colorPalette = findViewById(R.id.layout_colorplatteADDTEXT);

        multiColorPalette = findViewById(R.id.layout_multicolorplatteADDTEXT);
        btnBackColorPalette = findViewById(R.id.btn_backcolorplatterADDTEXT);
        btnBackMultiColorPalette = findViewById(R.id.btn_backmulticolorplatterADDTEXT);
        btnMultiColorSelect = findViewById(R.id.btn_multicolorcolorselectADDTEXT);


        // Fourteen gradient buttons. Each is mapped in onClick to a fixed shaderPos from 0 to 13,
        // in the order they appear here.
        btnRainbowColor = findViewById(R.id.btn_rainbowcolorADDTEXT);
        btnYellowOrangeColor = findViewById(R.id.btn_yelloworangecolorADDTEXT);
        btnRedBlueColor = findViewById(R.id.btn_redbluecolorADDTEXT);
        btnOrangePinkColor = findViewById(R.id.btn_orangepinkcolorADDTEXT);
        btnTealGreyColor = findViewById(R.id.btn_tealgreycolorADDTEXT);
        btnCyanBlueColor = findViewById(R.id.btn_cyanbluecolorADDTEXT);
        btnYellowGreenColor = findViewById(R.id.btn_yellowgreencolorADDTEXT);
        btnLtBlueGreenColor = findViewById(R.id.btn_ltbluegreencolorADDTEXT);
        btnDpOrangeBlueGreyColor = findViewById(R.id.btn_dporangebluegreycolorADDTEXT);
        btnDpOrangePurpleColor = findViewById(R.id.btn_dporangepurplecolorADDTEXT);
        btnTealPinkColor = findViewById(R.id.btn_tealpinkcolorADDTEXT);
        btnPurpleOrangeColor = findViewById(R.id.btn_purpleorangecolorADDTEXT);
        btnTealLightBlue = findViewById(R.id.btn_teallightbluecolorADDTEXT);
        btnCyanLightGreen = findViewById(R.id.btn_cyanlightgreencolorADDTEXT);

        btnRainbowColor.setOnClickListener(this);
        btnYellowOrangeColor.setOnClickListener(this);
        btnRedBlueColor.setOnClickListener(this);
        btnOrangePinkColor.setOnClickListener(this);
        btnTealGreyColor.setOnClickListener(this);
        btnCyanBlueColor.setOnClickListener(this);
        btnYellowGreenColor.setOnClickListener(this);
        btnLtBlueGreenColor.setOnClickListener(this);
        btnDpOrangeBlueGreyColor.setOnClickListener(this);
        btnDpOrangePurpleColor.setOnClickListener(this);
        btnTealPinkColor.setOnClickListener(this);
        btnPurpleOrangeColor.setOnClickListener(this);
        btnTealLightBlue.setOnClickListener(this);
        btnCyanLightGreen.setOnClickListener(this);

        btnAddText = findViewById(R.id.btn_addnewtext);
        btnSetStyle = findViewById(R.id.btn_setstyletext);
        btnSetColor = findViewById(R.id.btn_setcolortext);
        btnSetPattern = findViewById(R.id.btn_setpatterntext);
        previewText = findViewById(R.id.txt_previewtext);
        patternScroll = findViewById(R.id.hscrollview_pattern);
        colorScroll = findViewById(R.id.hscrollview_color);
        styleScroll = findViewById(R.id.hscrollview_style);


        btnBack.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        btnAddText.setOnClickListener(this);
        btnSetStyle.setOnClickListener(this);
        btnSetColor.setOnClickListener(this);
        btnSetPattern.setOnClickListener(this);
        btnBackColorPalette.setOnClickListener(this);
        btnBackMultiColorPalette.setOnClickListener(this);
        btnMultiColorSelect.setOnClickListener(this);


    }

    /**
     * OnClick listener
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // Dispatches on the resource id of the pressed view. Only views that were given this as
        // their listener in initViews arrive here.
        switch (v.getId()) {
            case R.id.btn_addnewtext:
                showAddTextDialog();
                break;
            case R.id.btn_back:
                // Leaves without calling setResult, so the caller receives RESULT_CANCELED and no
                // extras.
                finish();
                break;
            case R.id.btn_backcolorplatterADDTEXT:
                // Closes only the single-colour palette and leaves the other panels as they are.
                colorPalette.setVisibility(View.GONE);
                break;
            case R.id.btn_confirm:
                // These extras are the result contract with the caller. The keys must match what
                // the caller reads. TEXT_SHADER_POS is only meaningful when TEXT_SHADER_ENABLED is
                // true, and TEXT_PATTERN_POS only when TEXT_PATTERN_ENABLED is true. TEXT_COLOR
                // stays the preview's starting colour if no solid color was ever chosen.
                Intent intent = new Intent();
                // The text is read from the preview rather than the dialog, so it is whatever
                // setPreviewText last placed on screen.
                intent.putExtra("TEXT", previewText.getText().toString());
                intent.putExtra("TEXT_COLOR", textColor);
                intent.putExtra("TEXT_TYPEFACE_POS", typefacePos);
                intent.putExtra("TEXT_PATTERN_POS", patternPos);
                intent.putExtra("TEXT_PATTERN_ENABLED", patternEnabled);
                intent.putExtra("TEXT_SHADER_POS", shaderPos);
                intent.putExtra("TEXT_SHADER_ENABLED", shaderEnabled);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_backmulticolorplatterADDTEXT:
                // Swaps back to the single-colour palette only while the multi-colour palette is
                // showing. Otherwise the press does nothing.
                if (multiColorPalette.getVisibility() == View.VISIBLE) {

                    multiColorPalette.setVisibility(View.GONE);
                    colorPalette.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_multicolorcolorselectADDTEXT:
                // The multi-colour palette can only be reached from the open single-colour
                // palette. While colorPalette is hidden, this button has no effect.
                if (colorPalette.getVisibility() == View.VISIBLE) {
                    colorPalette.setVisibility(View.GONE);
                    multiColorPalette.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_setstyletext:
                // Toggle: if the style row is hidden it opens and the other three panels close; if
                // it is already open, a second press closes all four.
                if (styleScroll.getVisibility() == View.GONE) {
                    patternScroll.setVisibility(View.GONE);
                    colorPalette.setVisibility(View.GONE);
                    multiColorPalette.setVisibility(View.GONE);
                    styleScroll.setVisibility(View.VISIBLE);
                } else {
                    styleScroll.setVisibility(View.GONE);
                    colorPalette.setVisibility(View.GONE);
                    multiColorPalette.setVisibility(View.GONE);
                    patternScroll.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_setcolortext:
                // This branch opens or closes the single-color palette and hides the multi-color,
                // style and pattern panels.
                if (colorPalette.getVisibility() == View.GONE) {
                    colorPalette.setVisibility(View.VISIBLE);
                    multiColorPalette.setVisibility(View.GONE);
                    patternScroll.setVisibility(View.GONE);
                    styleScroll.setVisibility(View.GONE);

                } else {
                    colorPalette.setVisibility(View.GONE);
                    multiColorPalette.setVisibility(View.GONE);
                    patternScroll.setVisibility(View.GONE);
                    styleScroll.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_setpatterntext:
                // Same toggle as the style button. Opening patterns hides colour, multi-colour and
                // style, and a second press closes everything.
                if (patternScroll.getVisibility() == View.GONE) {
                    patternScroll.setVisibility(View.VISIBLE);
                    colorPalette.setVisibility(View.GONE);
                    multiColorPalette.setVisibility(View.GONE);
                    styleScroll.setVisibility(View.GONE);
                } else {
                    patternScroll.setVisibility(View.GONE);
                    colorPalette.setVisibility(View.GONE);
                    multiColorPalette.setVisibility(View.GONE);
                    styleScroll.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_rainbowcolorADDTEXT:


                // The flag is set before the call because applyGradientShader ignores calls while
                // shaderEnabled is false. For example, the teal-grey button sets shaderPos 4,
                // which selects GradientUtils.getTealGreyColors.
                shaderEnabled = true;
                shaderPos = 0;

                applyGradientShader(shaderPos);

                break;
            case R.id.btn_yelloworangecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 1;

                applyGradientShader(shaderPos);

                break;
            case R.id.btn_redbluecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 2;

                applyGradientShader(shaderPos);

                break;
            case R.id.btn_orangepinkcolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 3;

                applyGradientShader(shaderPos);

                break;
            case R.id.btn_tealgreycolorADDTEXT:

                shaderEnabled = true;
                shaderPos = 4;
                applyGradientShader(shaderPos);

                break;
            case R.id.btn_cyanbluecolorADDTEXT:

                shaderEnabled = true;
                shaderPos = 5;
                applyGradientShader(shaderPos);

                break;
            case R.id.btn_yellowgreencolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 6;
                applyGradientShader(shaderPos);

                break;
            case R.id.btn_ltbluegreencolorADDTEXT:

                shaderEnabled = true;
                shaderPos = 7;
                applyGradientShader(shaderPos);

                break;
            case R.id.btn_dporangebluegreycolorADDTEXT:

                shaderEnabled = true;
                shaderPos = 8;
                applyGradientShader(shaderPos);

                break;
            case R.id.btn_dporangepurplecolorADDTEXT:

                shaderEnabled = true;
                shaderPos = 9;
                applyGradientShader(shaderPos);

                break;
            case R.id.btn_tealpinkcolorADDTEXT:

                shaderEnabled = true;
                shaderPos = 10;
                applyGradientShader(shaderPos);

                break;
            case R.id.btn_purpleorangecolorADDTEXT:

                shaderEnabled = true;
                shaderPos = 11;
                applyGradientShader(shaderPos);

                break;
            case R.id.btn_teallightbluecolorADDTEXT:

                shaderEnabled = true;
                shaderPos = 12;
                applyGradientShader(shaderPos);

                break;
            case R.id.btn_cyanlightgreencolorADDTEXT:

                shaderEnabled = true;
                shaderPos = 13;
                applyGradientShader(shaderPos);
                break;


            default:
                break;
        }
    }

    /**
     * Set up list of styles reading from asset into the horizontal scroll view
     */
    private void setupStyleList() {
        try {
            LinearLayout fontListLayout = new LinearLayout(this);
            fontListLayout.setOrientation(LinearLayout.HORIZONTAL);
            fontListLayout.setGravity(Gravity.CENTER);
            // One sample per entry in AppState.fontNames. Each shows the word "Style" in its own
            // font, and its listener gets the index i, which is the position of that font in
            // fontNames.
            for (int i = 0; i < AppState.fontNames.length; i++) {
                TextView textView = new TextView(this);
                fontListLayout.addView(textView);
                textView.setText("Style");
                textView.setTextColor(Color.BLACK);
                textView.setTextSize(24);
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "style/" + AppState.fontNames[i]));
                textView.setPadding(20, 8, 20, 8);
                fontListLayout.setBackgroundColor(Color.parseColor("#f2c6c6"));
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setOnClickListener(new FontSelectListener(this, i));
            }
            // HorizontalScrollView takes a single direct child, so the whole row is added once as
            // that child. If building throws first, the catch skips this line and the style panel
            // stays empty.
            styleScroll.addView(fontListLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set up list of colors imported from the Gradient Utils
     */
    private void setupColorList() {
        try {
            LinearLayout colorListLayout = null;
            // With an empty colour list nothing is added, and the colour panel has no swatches.
            if (!GradientUtils.getColorList().isEmpty()) {
                colorListLayout = new LinearLayout(this);
                colorListLayout.setOrientation(LinearLayout.HORIZONTAL);
                for (int i = 0; i < GradientUtils.getColorList().size(); i++) {
                    ImageView imageView = new ImageView(this);
                    // Swatches get ids 0 to n-1 and carry their colour int as the tag. Their
                    // listener receives only the activity, so the tag is the only link back to the
                    // colour.
                    imageView.setId(i);
                    imageView.setTag(GradientUtils.getColorList().get(i));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(R.drawable.img_color);
                    // MULTIPLY tints the shared img_color drawable with each list colour, so one
                    // image serves every swatch.
                    imageView.setColorFilter(new PorterDuffColorFilter(GradientUtils.getColorList().get(i), PorterDuff.Mode.MULTIPLY));
                    colorListLayout.addView(imageView);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    imageView.setOnClickListener(new ItemTagClickListener(this));

                }
                colorScroll.addView(colorListLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set color of the text
     * @param color int
     */
    final void applyTextColor(int color) {
        try {
            // A Paint shader overrides the plain text colour when drawing, so switching from a
            // gradient or pattern must first clear the shader. Both flags are reset so that
            // confirm then reports a solid colour.
            if (shaderEnabled || patternEnabled) {
                previewText.getPaint().setShader(null);
                previewText.setTextColor(color);
                textColor = color;
                shaderEnabled = false;
                patternEnabled = false;
            } else {
                previewText.setTextColor(color);
                textColor = color;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set up pattern list
     */
    private void setupPatternList() {
        try {
            LinearLayout controlRowListLayout = new LinearLayout(this);
            controlRowListLayout.setOrientation(LinearLayout.HORIZONTAL);
            // The listener index i is the position in AppState.patternList, which is the same
            // scale as patternPos.
            for (int i = 0; i < AppState.patternList.size(); i++) {
                ImageView rowListCImageView = new ImageView(this);
                rowListCImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each pattern drawable is decoded with a requested size of 90 by 90, and the
                // thumbnail is shown in a 100 by 100 pixel view.
                rowListCImageView.setImageBitmap(AppState.decodeSampledBitmap(getResources(), AppState.patternList.get(i).getValue(), 90, 90));
                controlRowListLayout.addView(rowListCImageView);
                rowListCImageView.setLayoutParams(new LinearLayout.LayoutParams(100, 100));
                rowListCImageView.setOnClickListener(new PatternClickListener(this, i));

            }
            patternScroll.addView(controlRowListLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kill the activity when back is pressed
     */
    @Override
    public void onBackPressed() {
        // Back also leaves without setResult, so the caller sees RESULT_CANCELED, the same as the
        // on-screen back button.
        super.onBackPressed();
        finish();
    }

    /**
     * Store integer value of the patterns
     */
    private void populatePatternList() {
        try {
            // AppState.patternList is static and outlives this activity, so the guard fills it
            // once. Without it, every onCreate would append another 52 entries and the pattern row
            // would repeat.
            if (AppState.patternList.isEmpty()) {
                AppState.patternList.add(new ValueHolder(R.drawable.pattern1));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern2));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern3));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern4));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern5));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern6));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern7));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern8));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern9));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern10));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern11));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern12));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern13));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern14));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern15));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern16));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern17));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern18));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern19));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern20));

                AppState.patternList.add(new ValueHolder(R.drawable.pattern21));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern22));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern23));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern24));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern25));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern26));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern27));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern28));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern29));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern30));

                AppState.patternList.add(new ValueHolder(R.drawable.pattern31));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern32));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern33));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern34));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern35));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern36));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern37));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern38));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern39));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern40));

                AppState.patternList.add(new ValueHolder(R.drawable.pattern41));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern42));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern43));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern44));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern45));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern46));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern47));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern48));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern49));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern50));

                AppState.patternList.add(new ValueHolder(R.drawable.pattern51));
                AppState.patternList.add(new ValueHolder(R.drawable.pattern52));


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show up the dialog box and take input to create text
     */
    final void showAddTextDialog() {
        try {
            LayoutInflater li = LayoutInflater.from(this);
            // Inflated with no parent because AlertDialog.Builder attaches the view itself through
            // setView.
            View promptsView = li.inflate(R.layout.addtext_edittext, null);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertNativeStyle);
            alertDialogBuilder.setTitle("Add New Text");
            alertDialogBuilder.setView(promptsView);

            editText = promptsView.findViewById(R.id.edt_addtext);
            editText.requestFocus();
            editText.setHint("Enter Text");
            editText.setTextColor(Color.parseColor("#4d6571"));
            // Both buttons get listener objects that hold this activity, and the positive one is
            // labelled OK.
            alertDialogBuilder.setPositiveButton("OK", new TextInputListener(this));
            alertDialogBuilder.setNegativeButton("CANCEL", new AddtextDismissListener(this));
            alertDialogBuilder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enable the selected shader to the text
     */
    public void applyGradientShader(int position) {
        // Starts as an empty array. If position is outside 0 to 13, no branch matches,
        // LinearGradient rejects an array with fewer than two colours, and the catch leaves the
        // preview unchanged.
        int[] shaderInt = new int[0];
        try {
            if (shaderEnabled) {
                if (position == 0) {
                    shaderInt = GradientUtils.getRainbowColors();
                } else if (position == 1) {
                    shaderInt = GradientUtils.getYellowOrangeColors();
                } else if (position == 2) {
                    shaderInt = GradientUtils.getRedBlueColors();
                } else if (position == 3) {
                    shaderInt = GradientUtils.getOrangePinkColors();
                } else if (position == 4) {
                    shaderInt = GradientUtils.getTealGreyColors();
                } else if (position == 5) {
                    shaderInt = GradientUtils.getCyanBlueColors();
                } else if (position == 6) {
                    shaderInt = GradientUtils.getYellowGreenColors();
                } else if (position == 7) {
                    shaderInt = GradientUtils.getLightBlueGreenColors();
                } else if (position == 8) {
                    shaderInt = GradientUtils.getDeepOrangeBlueGreyColors();
                } else if (position == 9) {
                    shaderInt = GradientUtils.getDeepOrangePurpleColors();
                } else if (position == 10) {
                    shaderInt = GradientUtils.getTealPinkColors();
                } else if (position == 11) {
                    shaderInt = GradientUtils.getPurpleOrangeColors();
                } else if (position == 12) {
                    shaderInt = GradientUtils.getTealLightBlueColors();
                } else if (position == 13) {
                    shaderInt = GradientUtils.getCyanLightGreenColors();
                }
                // Vertical gradient from y=0 to y=150 pixels. MIRROR tiling bounces the colours
                // back and forth beyond that span, so taller text keeps cycling through the
                // preset.
                Shader shader = new LinearGradient(0, 0, 0, 150, shaderInt, null, Shader.TileMode.MIRROR);
                Matrix matrix = new Matrix();
                matrix.setRotate(180);
                shader.setLocalMatrix(matrix);
                previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, previewText.getPaint());
                setPreviewText(previewText.getText().toString());
                // The shader goes on the TextView's own Paint, so it stays in effect for later
                // redraws until applyTextColor sets it to null.
                previewText.getPaint().setShader(shader);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This sets the text on the screen
     * @param text String
     */
    void setPreviewText(String text) {

        try {
            // Non-empty input replaces the preview. Empty input keeps the current text, so if the
            // preview shows "Race", confirming an empty dialog leaves "Race". A null argument
            // throws inside the try and is only logged.
            if (!text.equals("")) {
                previewText.setText(text);
            } else {
                previewText.setText(previewText.getText().toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Load the banner ad
     */
    private void loadBanner() {
        // Controlled by the isAdVisible boolean resource. When it is false, no ad request is sent
        // and the banner view stays empty.
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            adView.loadAd(adRequest);
            adView.setAdListener(new AddtextAdListener(this));
        }
    }
}

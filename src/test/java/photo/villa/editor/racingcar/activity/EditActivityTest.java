/*
 * Drives the photo editor under Robolectric and checks its frames, added photos, shapes, effects,
 * handles, stickers, text and final merge, judging each by its views, dialogs, toasts and started
 * intents. Every test starts in openEditor, which grants both storage permissions, opens the
 * editor on a 400 by 300 red PNG and waits for the effect list's adapter. After each test, restore
 * puts back the AppConfig arrays and clears AppState, because those statics outlive the activity.
 * Helpers click or touch a view and then idle the main looper, so that posted work has run before
 * any assertion reads a layer's background bitmap.
 */
package photo.villa.editor.racingcar.activity;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.reward.RewardItem;
import com.standlib.crop.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import photo.villa.editor.racingcar.R;
import photo.villa.editor.racingcar.ShapeUtils.ShapeView;
import photo.villa.editor.racingcar.StickUtils.ClipArt;
import photo.villa.editor.racingcar.StickUtils.StickerTextView;
import photo.villa.editor.racingcar.TestHost;
import photo.villa.editor.racingcar.utils.AppConfig;
import photo.villa.editor.racingcar.utils.AppState;
import photo.villa.editor.racingcar.utils.GradientUtils;

/** The editor as MainActivity opens it: a FINAL_URI of an image file. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    /**
     * The generated photos are filled with these colours, and pixel checks compare against them
     * exactly.
     */
    static final int RED = Color.RED, GREEN = Color.GREEN;
    /**
     * Copies taken when the test object is built, before any test runs; restore assigns them back,
     * so a test that replaces or changes AppConfig's arrays does not change what the next test
     * sees.
     */
    final Integer[] flags = AppConfig.unlockFlags.clone(), thumbs = AppConfig.thumbResources.clone();
    /**
     * Stub reward handed straight to onRewarded; its type and amount are only the values these
     * tests pass.
     */
    final RewardItem coins = new RewardItem() {
        public String getType() { return "coins"; }
        public int getAmount() { return 1; }
    };
    Application app;
    ActivityController<EditActivity> controller;
    EditActivity activity;
    /**
     * edit holds the frame image at child 0 and then the photo layers in the order they were
     * added; stickers holds sticker and text layers.
     */
    RelativeLayout edit, stickers;

    @Before
    public void openEditor() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Granted before the activity opens, so the editor starts with both storage permissions
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        open(image("photo.png", RED, 400, 300));
        // TestHost is asked to wait until the effect list has an adapter; the tests treat that as
        // the editor having finished its setup.
        TestHost.waitUntil(() -> activity.effectRecycler.getAdapter() != null);
    }

    @After
    public void restore() {
        // Assigning the saved copies back undoes any replacement of these arrays, and clearing
        // shapeItems and finalBitmap stops layers or a merge from carrying over into the next
        // test.
        AppConfig.unlockFlags = flags;
        AppConfig.thumbResources = thumbs;
        AppState.shapeItems.clear();
        AppState.finalBitmap = null;
    }

    /**
     * PNG is lossless, so every decoded pixel of the file equals color exactly, and tests can
     * compare pixels with equals.
     */
    File image(String name, int color, int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    void open(File f) {
        Intent intent = new Intent(app, EditActivity.class).putExtra("FINAL_URI", Uri.fromFile(f).toString());
        // setup takes the activity through create, start, post-create, resume and visible, as a
        // launch would.
        controller = Robolectric.buildActivity(EditActivity.class, intent).setup();
        activity = controller.get();
        // Looked up again on every open, because reopening replaces the activity and its views.
        edit = activity.findViewById(R.id.relative_edit);
        stickers = activity.findViewById(R.id.relative_stickerview);
    }

    static void idle() {
        // Runs everything queued on the main looper; clicks and dialog buttons post work, and
        // assertions made before this would see the old state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void touch(View v, int action, float x, float y) {
        // downTime and eventTime are 0 and there is no meta state; for an event built this way the
        // raw coordinates equal x and y, so a handler that reads raw positions also sees these
        // values.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void tap(View v) {
        // A press and release at (100, 100) with no move between them is how the tests select a
        // layer.
        touch(v, ACTION_DOWN, 100, 100);
        touch(v, ACTION_UP, 100, 100);
    }

    static View row(RecyclerView r, int i) {
        // Idling first lets any pending adapter changes land before the list is laid out.
        idle();
        r.scrollToPosition(i);
        // Without a measure and layout, findViewHolderForAdapterPosition returns null. A width of
        // 3000 leaves room for many rows, and the bare 200 height spec has no mode bits, so it is
        // UNSPECIFIED with size 200.
        r.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY), 200);
        r.layout(0, 0, 3000, 200);
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    static AlertDialog dialog() {
        // Casts the last dialog any activity created, so the dialog under test must be the newest
        // one when this is called.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(int which) {
        // which is one of the AlertDialog button constants, such as BUTTON_POSITIVE; idling
        // afterwards runs the handler's posted work.
        dialog().getButton(which).performClick();
        idle();
    }

    static String toast() {
        // Returns the text of the most recent toast, or null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    static Bitmap bitmap(Drawable d) {
        // Throws ClassCastException for any drawable that is not a BitmapDrawable; the layers
        // checked here use bitmap backgrounds.
        return ((BitmapDrawable) d).getBitmap();
    }

    Bitmap res(int id) {
        return BitmapFactory.decodeResource(app.getResources(), id);
    }

    ShapeView layer(int i) {
        // Index 0 is the frame image, index 1 the loaded photo, and each photo added later follows
        // in order.
        return (ShapeView) edit.getChildAt(i);
    }

    static Bitmap shown(View layer) {
        // A layer's picture is the background of its clip-art view, and the same holds for
        // stickers and text.
        return bitmap(((ShapeView) layer).getClipArtView().getBackground());
    }

    /** Asserts the shown layer is the photo colour inside the mask and transparent outside it. */
    void assertCut(Bitmap shown, int mask, int color) {
        // The mask is scaled with filtering to the shown size, and then every seventh column and
        // row is sampled. Pixels with mask alpha 0 must be fully transparent and pixels with alpha
        // 255 must equal color. Partly transparent edge pixels are skipped, because filtering
        // blends them. The final check fails a mask that has no transparent sample.
        Bitmap m = Bitmap.createScaledBitmap(res(mask), shown.getWidth(), shown.getHeight(), true);
        int outside = 0;
        for (int x = 0; x < m.getWidth(); x += 7) {
            for (int y = 0; y < m.getHeight(); y += 7) {
                int a = Color.alpha(m.getPixel(x, y));
                if (a == 0) outside++;
                if (a == 0 || a == 255) assertEquals(a == 0 ? 0 : color, shown.getPixel(x, y));
            }
        }
        assertTrue(outside > 0);
    }

    void addPhoto(File picked) {
        // The add button must start an ACTION_PICK for a result. The picked file is returned, the
        // editor must then start the crop screen, and that screen's result goes back to the
        // editor.
        click(R.id.btn_addNAVMENU);
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The cropper is only created, never started or resumed, and whatever result code and
        // intent it holds after create are handed back to the editor.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).create().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();
    }

    void frame(int position) {
        // position is 0-based, so position 1 is the second frame in the list.
        row(activity.frameRecycler, position).performClick();
        idle();
    }

    void assertFrame(int drawable) {
        // sameAs compares size, config and every pixel against the resource as it decodes here.
        assertTrue(bitmap(activity.frameImage.getDrawable()).sameAs(res(drawable)));
    }

    // Loading the photo
    @Test
    public void loadShowsPhotoOverFirstFrameAndFillsLists() {
        // The loaded photo is added as a single layer on top of the frame image.
        assertEquals(2, edit.getChildCount());
        assertTrue(edit.getChildAt(0) == activity.frameImage);
        assertFrame(R.drawable.frame1);
        Bitmap shown = shown(layer(1));
        // The 400 by 300 photo keeps its full width, and its centre at (200, 150) is the red fill.
        assertEquals(400, shown.getWidth());
        assertEquals(RED, shown.getPixel(200, 150));
        assertEquals(1, AppState.shapeItems.size());
        // These are the fixed list sizes: 20 frames, 6 shapes and 9 effects.
        assertEquals(20, activity.frameRecycler.getAdapter().getItemCount());
        assertEquals(6, activity.shapeRecycler.getAdapter().getItemCount());
        assertEquals(9, activity.effectRecycler.getAdapter().getItemCount());
        // A dialog was created while the photo loaded, and it is closed by the time the lists are
        // filled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void missingImageFileShowsErrorAndNoPhoto() throws Exception {
        // The file is never written. The test waits for the loading dialog to close, then expects
        // the error toast and no photo layer beside the frame.
        open(new File(app.getCacheDir(), "missing.png"));
        TestHost.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.error_went_wrong), toast());
        assertEquals(1, edit.getChildCount());
    }

    // Frames
    @Test
    public void framesApplyAndRewardUnlocksTappedFrameForGood() throws Exception {
        click(R.id.btn_frameNAVMENU);
        assertEquals(View.VISIBLE, activity.frameMenu.getVisibility());
        // Rows 1 and 7 are unlocked and give frame2 and frame8, which is position plus one.
        frame(1);
        assertFrame(R.drawable.frame2);
        frame(7);
        assertFrame(R.drawable.frame8);

        // Before any reward, row 9 shows the lock thumbnail.
        ImageView thumb = row(activity.frameRecycler, 9).findViewById(R.id.gallery_frame_imageview);
        assertTrue(bitmap(thumb.getBackground()).sameAs(res(R.drawable.imgthumb_lock)));
        frame(9);
        // With no ad loaded yet, tapping the locked row opens the lock dialog with the no-video
        // message, and its positive button leaves frame8 in place.
        assertEquals("Locked Frame", ((TextView) dialog().findViewById(R.id.txt_titleAlert)).getText().toString());
        assertEquals("Currently no video available to watch.", ((TextView) dialog().findViewById(R.id.txt_titleMessage)).getText().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        assertFrame(R.drawable.frame8);

        // The ad-loaded callback is called directly; after it the lock dialog offers the video
        // instead.
        activity.onRewardedVideoAdLoaded();
        frame(9);
        assertEquals("Watch Video to unlock this frame.", ((TextView) dialog().findViewById(R.id.txt_titleMessage)).getText().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        activity.onRewarded(coins);
        // The list shows the unlocked thumbnail only after a pause and resume.
        controller.pause().resume();
        thumb = row(activity.frameRecycler, 9).findViewById(R.id.gallery_frame_imageview);
        assertTrue(bitmap(thumb.getBackground()).sameAs(res(R.drawable.imgthumb10)));
        frame(9);
        assertFrame(R.drawable.frame10);

        controller.pause().stop().destroy();
        // The arrays are reset to their original contents and a new editor is opened on another
        // photo, yet row 9 still applies frame10, so the unlock lasts beyond this editor.
        AppConfig.unlockFlags = flags.clone();
        AppConfig.thumbResources = thumbs.clone();
        open(image("again.png", GREEN, 300, 300));
        TestHost.waitUntil(() -> activity.effectRecycler.getAdapter() != null);
        frame(9);
        assertFrame(R.drawable.frame10);
        // Row 10 was never unlocked, so tapping it keeps frame10 and shows the lock dialog.
        frame(10);
        assertFrame(R.drawable.frame10);
        assertTrue(dialog().isShowing());
    }

    @Test
    public void rewardUnlocksOnlyTheLastTappedLockedFrame() {
        activity.onRewardedVideoAdLoaded();
        // Row 12 is tapped and refused, then row 15 is tapped and accepted before the reward
        // arrives.
        frame(12);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        frame(15);
        press(AlertDialog.BUTTON_POSITIVE);
        activity.onRewarded(coins);
        controller.pause().resume();
        // Row 12 is still locked, so the frame stays at frame1 from loading, while row 15 now
        // gives frame16.
        frame(12);
        assertFrame(R.drawable.frame1);
        press(AlertDialog.BUTTON_NEGATIVE);
        frame(15);
        assertFrame(R.drawable.frame16);
    }

    // Adding photos
    @Test
    public void addPhotoCropsSquareLayersUpToThree() throws Exception {
        // The crop result is a square whose side is the shorter edge: 200 by 100 gives 100 by 100,
        // and 60 by 90 gives a side of 60.
        addPhoto(image("wide.png", GREEN, 200, 100));
        assertEquals(3, edit.getChildCount());
        Bitmap shown = shown(layer(2));
        assertEquals(100, shown.getWidth());
        assertEquals(100, shown.getHeight());
        assertEquals(GREEN, shown.getPixel(50, 50));
        addPhoto(image("tall.png", Color.BLUE, 60, 90));
        assertEquals(60, shown(layer(3)).getHeight());
        assertEquals(3, AppState.shapeItems.size());

        // With three photo records, the add button shows this toast and starts no picker. edit
        // keeps the frame plus three layers, so it has 4 children.
        click(R.id.btn_addNAVMENU);
        assertEquals("Sorry, you can't add more than 3 photos", toast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(4, edit.getChildCount());
    }

    @Test
    public void failedOrCancelledAddAddsNoLayer() throws Exception {
        // The picked file does not exist, so the add ends in the error toast and the child count
        // stays at frame plus photo.
        addPhoto(new File(app.getCacheDir(), "gone.png"));
        assertEquals(app.getString(R.string.error_went_wrong), toast());
        assertEquals(2, edit.getChildCount());

        click(R.id.btn_addNAVMENU);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled pick must not go on to start the crop screen.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(1, AppState.shapeItems.size());
    }

    // Shapes
    @Test
    public void shapeCutsTheTappedPhoto() throws Exception {
        ShapeView loaded = layer(1);
        addPhoto(image("second.png", GREEN, 100, 100));
        ShapeView added = layer(2);
        // The loaded photo is tapped, so the shape applies to it and not to the layer added last.
        tap(loaded);
        click(R.id.btn_shapeNAVMENU);
        assertEquals(View.VISIBLE, activity.shapeMenu.getVisibility());
        // Row 2 cuts with shape3; choosing row 1 afterwards leaves the photo cut by shape2.
        row(activity.shapeRecycler, 2).performClick();
        assertCut(shown(loaded), R.drawable.shape3, RED);
        row(activity.shapeRecycler, 1).performClick();
        assertCut(shown(loaded), R.drawable.shape2, RED);
        // The photo that was not selected keeps its plain green fill.
        assertEquals(GREEN, shown(added).getPixel(0, 0));
    }

    @Test
    public void shapeAndEffectNeedATappedPhoto() {
        // Without a tapped photo, the shape button only shows this toast.
        click(R.id.btn_shapeNAVMENU);
        assertEquals("Please Tap to Select Image", toast());
        tap(layer(1));
        // Clicking the empty edit area after the tap clears the selection, so the effect button
        // refuses too and its menu stays hidden.
        click(R.id.relative_edit);
        click(R.id.btn_effectNAVMENU);
        assertEquals("Please Tap to Select Image", toast());
        assertEquals(View.GONE, activity.effectMenu.getVisibility());

        tap(layer(1));
        // Deleting the only photo leaves no shape records, and both buttons then show a different
        // toast.
        layer(1).findViewById(R.id.del).performClick();
        click(R.id.btn_shapeNAVMENU);
        assertEquals("Please Add More Shape", toast());
        click(R.id.btn_effectNAVMENU);
        assertEquals("Please Add More Shape", toast());
        assertEquals(View.GONE, activity.shapeMenu.getVisibility());
    }

    // Effects
    @Test
    public void effectRecoloursTappedPhotoKeepingShapeAndOpacity() throws Exception {
        ShapeView photo = layer(1);
        addPhoto(image("second.png", GREEN, 100, 100));
        ShapeView added = layer(2);
        tap(photo);
        click(R.id.btn_shapeNAVMENU);
        // The photo is first cut with shape3, and the shape menu is closed before the opacity
        // handle is used.
        row(activity.shapeRecycler, 2).performClick();
        click(R.id.btn_back_shape);
        photo.findViewById(R.id.opacity).performClick();
        // The seek bar's progress becomes the background alpha directly, as the handles test also
        // shows with 120.
        activity.opacitySeekBar.setProgress(100);
        tap(photo);
        click(R.id.btn_effectNAVMENU);
        assertEquals(View.VISIBLE, activity.effectMenu.getVisibility());
        // Effect row 1 turns the red photo into 0xFF363636 inside the same cut, and the alpha of
        // 100 survives the effect.
        row(activity.effectRecycler, 1).performClick();
        assertCut(shown(photo), R.drawable.shape3, 0xFF363636);
        assertEquals(100, photo.getClipArtView().getBackground().getAlpha());
        // Row 3 gives 0xFF00FFFF, and the added photo stays green.
        row(activity.effectRecycler, 3).performClick();
        assertCut(shown(photo), R.drawable.shape3, 0xFF00FFFF);
        assertEquals(GREEN, shown(added).getPixel(50, 50));
    }

    // Handles
    @Test
    public void handlesMoveResizeTurnFadeAndDelete() {
        ShapeView photo = layer(1);
        // The layout margins start at 0 and move by the drag delta: from (100, 100) to (130, 150)
        // gives margins 30 and 50.
        touch(photo, ACTION_DOWN, 100, 100);
        touch(photo, ACTION_MOVE, 130, 150);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) photo.getLayoutParams();
        assertEquals(30, lp.leftMargin);
        assertEquals(50, lp.topMargin);
        idle();

        View scale = photo.findViewById(R.id.sacle);
        int w = photo.getWidth();
        touch(scale, ACTION_DOWN, 300, 300);
        // The width grows by twice the horizontal move, so 40 px to the right gives w + 80. Each
        // move is measured from the press point and the starting width.
        touch(scale, ACTION_MOVE, 340, 300);
        assertEquals(w + 80, photo.getLayoutParams().width);
        // Moving to 300 - (w - 260) / 2 aims at a width of 260 exactly; for w = 500 that is x =
        // 180 and 500 - 240 = 260. Aiming at 240 still leaves 260, so 260 is the smallest width
        // the handle allows.
        touch(scale, ACTION_MOVE, 300 - (w - 260) / 2, 300);
        assertEquals(260, photo.getLayoutParams().width);
        touch(scale, ACTION_MOVE, 300 - (w - 240) / 2, 300);
        assertEquals(260, photo.getLayoutParams().width);
        idle();

        int[] at = new int[2];
        edit.getLocationOnScreen(at);
        // The layer's centre in screen terms is the edit area's screen position plus the margins
        // plus half the layer's size.
        int cx = at[0] + lp.leftMargin + photo.getWidth() / 2, cy = at[1] + lp.topMargin + photo.getHeight() / 2;
        View rotate = photo.findViewById(R.id.rotate);
        // The handle is pressed 100 px to the right of the centre and moved to 100 px below it,
        // which is a quarter turn, so the rotation is 90 degrees.
        touch(rotate, ACTION_DOWN, cx + 100, cy);
        touch(rotate, ACTION_MOVE, cx, cy + 100);
        assertEquals(90f, photo.getRotation(), 0.01f);
        idle();
        int h = photo.getHeight();
        touch(scale, ACTION_DOWN, 300, 300);
        // After the quarter turn, a 40 px move to the left leaves the width at 260 and grows the
        // height by 80.
        touch(scale, ACTION_MOVE, 260, 300);
        assertEquals(260, photo.getLayoutParams().width);
        assertEquals(h + 80, photo.getLayoutParams().height);

        photo.findViewById(R.id.opacity).performClick();
        // The opacity handle shows the opacity panel, and the seek bar then sets the background
        // alpha one for one.
        assertEquals(View.VISIBLE, activity.opacityLayout.getVisibility());
        activity.opacitySeekBar.setProgress(120);
        assertEquals(120, photo.getClipArtView().getBackground().getAlpha());

        photo.findViewById(R.id.del).performClick();
        // Delete removes the layer view and its record, leaving only the frame image.
        assertEquals(1, edit.getChildCount());
        assertTrue(AppState.shapeItems.isEmpty());
    }

    void addSticker(String category, int position) {
        // Calls onActivityResult directly with request code 3, as the picker would return it, with
        // the category string and the position in that category.
        activity.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("CATAGORY_NAME", category).putExtra("SELECT_SMILEY_POSITION", position));
    }

    @Test
    public void deletingAStickerKeepsEveryPhotoRecord() {
        addSticker("1", 0);
        addSticker("2", 1);
        // The second sticker gets id 1, the same id as the photo layer. Deleting both stickers
        // must still leave the photo's record and its view in place.
        assertEquals(1, stickers.getChildAt(1).getId());
        assertEquals(1, layer(1).getId());
        stickers.getChildAt(1).findViewById(R.id.del).performClick();
        stickers.getChildAt(0).findViewById(R.id.del).performClick();
        assertEquals(0, stickers.getChildCount());
        assertEquals(1, AppState.shapeItems.size());
        assertEquals(2, edit.getChildCount());
    }

    // Stickers
    @Test
    public void stickerPickerPutsChosenStickerOnEditor() {
        click(R.id.btn_stickerNAVMENU);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The sticker button starts the picker for request code 3, and the picker is built from
        // that same intent.
        assertEquals(3, started.requestCode);
        SmileyActivity picker = Robolectric.buildActivity(SmileyActivity.class, started.intent).setup().get();
        GridView grid = picker.findViewById(R.id.gridview_smiley);
        int[] tabs = {R.id.btn_cakeSMILEY, R.id.btn_cartoonSMILEY, R.id.btn_comicSMILEY, R.id.btn_emojiSMILEY,
                R.id.btn_faceSMILEY, R.id.btn_flowerSMILEY, R.id.btn_glassSMILEY, R.id.btn_loveSMILEY};
        Integer[][] sets = {AppConfig.cakeSmileys, AppConfig.cartoonSmileys, AppConfig.comicSmileys, AppConfig.emojiSmileys,
                AppConfig.faceSmileys, AppConfig.flowerSmileys, AppConfig.glassSmileys, AppConfig.loveSmileys};
        // Each of the eight tabs must show three cells, each matching the decodeSampledBitmap
        // result at 160 by 160 for that set's first three entries.
        for (int t = 0; t < 8; t++) {
            picker.findViewById(tabs[t]).performClick();
            idle();
            assertEquals(3, grid.getChildCount());
            for (int i = 0; i < 3; i++) {
                ImageView cell = grid.getChildAt(i).findViewById(R.id.img_gridsmiley);
                assertTrue(bitmap(cell.getDrawable()).sameAs(AppState.decodeSampledBitmap(app.getResources(), sets[t][i], 160, 160)));
            }
        }
        picker.findViewById(R.id.btn_comicSMILEY).performClick();
        idle();
        // Confirming with nothing selected shows a toast and keeps the picker open.
        picker.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Select Atleast 1 Smiley", toast());
        assertFalse(picker.isFinishing());
        // Item 2 of the comic tab is chosen, so the sticker that arrives on the editor is comic3.
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        picker.findViewById(R.id.btn_confirm).performClick();
        assertTrue(picker.isFinishing());

        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(1, stickers.getChildCount());
        assertTrue(stickers.getChildAt(0) instanceof ClipArt);
        assertTrue(shown(stickers.getChildAt(0)).sameAs(res(R.drawable.comic3)));
    }

    @Test
    public void changedTabUnknownCategoryAndBackAddNoSticker() {
        // Built without an intent, so the picker here is not tied to a pending editor request.
        SmileyActivity picker = Robolectric.buildActivity(SmileyActivity.class).setup().get();
        GridView grid = picker.findViewById(R.id.gridview_smiley);
        idle();
        // An item is selected and the tab is then changed, which drops the selection, so confirm
        // shows the toast again and back ends with RESULT_CANCELED.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        picker.findViewById(R.id.btn_loveSMILEY).performClick();
        picker.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Select Atleast 1 Smiley", toast());
        picker.findViewById(R.id.btn_back).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());

        // A cancelled result and the unknown category "9" each add nothing; category "8" at
        // position 2 gives love3.
        activity.onActivityResult(3, Activity.RESULT_CANCELED, null);
        addSticker("9", 0);
        assertEquals(0, stickers.getChildCount());
        addSticker("8", 2);
        assertTrue(shown(stickers.getChildAt(0)).sameAs(res(R.drawable.love3)));
    }

    AddtextActivity openTextScreen() {
        click(R.id.btn_textNAVMENU);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The text button starts the text screen for request code 2.
        assertEquals(2, started.requestCode);
        return Robolectric.buildActivity(AddtextActivity.class, started.intent).setup().get();
    }

    void returnText(AddtextActivity screen) {
        // Passes the text screen's result code and intent straight to the editor under request
        // code 2.
        activity.onActivityResult(2, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    static View option(AddtextActivity screen, int scroll, int i) {
        // Option i is the i-th child of the first child of the scroll view; asserting that it is
        // shown checks that the right panel is open.
        View v = ((ViewGroup) ((ViewGroup) screen.findViewById(scroll)).getChildAt(0)).getChildAt(i);
        assertTrue(v.isShown());
        return v;
    }

    static void assertNear(int expected, int actual) {
        // Compares each 8-bit channel within 6. For example, 0xFFF44336 and 0xFFF2443A pass,
        // because their channels differ by 2 and 4.
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(expected >>> shift & 0xFF, actual >>> shift & 0xFF, 6);
        }
    }

    /** The colour a text shader gives at this height. */
    static int shade(Shader shader, int y) {
        // The bitmap is 151 rows tall, so rows 0 and 150 are the top and bottom ends where the
        // test expects the gradient's first and last colours.
        Bitmap b = Bitmap.createBitmap(1, 151, Bitmap.Config.ARGB_8888);
        Paint p = new Paint();
        p.setShader(shader);
        new Canvas(b).drawPaint(p);
        return b.getPixel(0, y);
    }

    // Text
    @Test
    public void textScreenStylesTextAndPutsItOnEditor() {
        AddtextActivity screen = openTextScreen();
        TextView preview = screen.findViewById(R.id.txt_previewtext);
        screen.findViewById(R.id.btn_addnewtext).performClick();
        AlertDialog first = dialog();
        // Confirming empty text closes that dialog and opens a new one whose field carries the
        // required-text error.
        press(AlertDialog.BUTTON_POSITIVE);
        assertNotSame(first, dialog());
        assertTrue(dialog().isShowing());
        EditText entry = dialog().findViewById(R.id.edt_addtext);
        assertEquals("* Text Required", entry.getError().toString());
        entry.setText("Vroom");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Vroom", preview.getText().toString());

        screen.findViewById(R.id.btn_setstyletext).performClick();
        // Style options 2 and then 1 must each set a different Typeface object, so option 1 is the
        // font in use at the end.
        for (int i : new int[]{2, 1}) {
            Typeface before = preview.getTypeface();
            option(screen, R.id.hscrollview_style, i).performClick();
            assertNotSame(before, preview.getTypeface());
        }
        screen.findViewById(R.id.btn_setcolortext).performClick();
        // Colour option 3 sets the text colour to 0xFFF44336.
        option(screen, R.id.hscrollview_color, 3).performClick();
        assertEquals(0xFFF44336, preview.getCurrentTextColor());

        screen.findViewById(R.id.btn_multicolorcolorselectADDTEXT).performClick();
        int[] gradients = {R.id.btn_rainbowcolorADDTEXT, R.id.btn_yelloworangecolorADDTEXT, R.id.btn_redbluecolorADDTEXT,
                R.id.btn_orangepinkcolorADDTEXT, R.id.btn_tealgreycolorADDTEXT, R.id.btn_cyanbluecolorADDTEXT,
                R.id.btn_yellowgreencolorADDTEXT, R.id.btn_ltbluegreencolorADDTEXT, R.id.btn_dporangebluegreycolorADDTEXT,
                R.id.btn_dporangepurplecolorADDTEXT, R.id.btn_tealpinkcolorADDTEXT, R.id.btn_purpleorangecolorADDTEXT,
                R.id.btn_teallightbluecolorADDTEXT, R.id.btn_cyanlightgreencolorADDTEXT};
        // For each of the 14 gradient buttons, the preview's shader must run from the first colour
        // at the top to the last at the bottom. Confirming puts that button's index in
        // TEXT_SHADER_POS.
        for (int i = 0; i < 14; i++) {
            assertTrue(screen.findViewById(gradients[i]).isShown());
            screen.findViewById(gradients[i]).performClick();
            int[] colors = GradientUtils.getGradient(i);
            assertNear(colors[0], shade(preview.getPaint().getShader(), 0));
            assertNear(colors[colors.length - 1], shade(preview.getPaint().getShader(), 150));
            screen.findViewById(R.id.btn_confirm).performClick();
            assertEquals(i, shadowOf(screen).getResultIntent().getIntExtra("TEXT_SHADER_POS", -1));
        }
        screen.findViewById(R.id.btn_setpatterntext).performClick();
        // Pattern options 0 and 4 each install a new BitmapShader, and the text itself stays
        // unchanged.
        for (int i : new int[]{0, 4}) {
            Shader before = preview.getPaint().getShader();
            option(screen, R.id.hscrollview_pattern, i).performClick();
            assertTrue(preview.getPaint().getShader() instanceof BitmapShader);
            assertNotSame(before, preview.getPaint().getShader());
        }
        assertEquals("Vroom", preview.getText().toString());
        screen.findViewById(R.id.btn_confirm).performClick();
        assertTrue(screen.isFinishing());

        returnText(screen);
        assertTrue(stickers.getChildAt(0) instanceof StickerTextView);
        Bitmap text = shown(stickers.getChildAt(0));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The sticker is rendered at text size 96 in fontNames[1], the last style chosen, so its
        // bitmap is exactly as wide as the measured text rounded up.
        paint.setTextSize(96);
        paint.setTypeface(Typeface.createFromAsset(app.getAssets(), "style/" + AppState.fontNames[1]));
        assertEquals((int) Math.ceil(paint.measureText("Vroom")), text.getWidth());
        assertTrue(opaquePixels(text, 0) > 100);
    }

    static int opaquePixels(Bitmap b, int color) {
        // Counts fully opaque pixels; color 0 counts any colour, and any other value counts only
        // exact matches.
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                int c = b.getPixel(x, y);
                if (Color.alpha(c) == 255 && (color == 0 || c == color)) n++;
            }
        }
        return n;
    }

    @Test
    public void textColourGradientRangeAndBack() {
        AddtextActivity screen = openTextScreen();
        // Confirming the screen without changes puts text on the editor drawn in 0xFF212121.
        screen.findViewById(R.id.btn_confirm).performClick();
        returnText(screen);
        assertTrue(opaquePixels(shown(stickers.getChildAt(0)), 0xFF212121) > 100);

        screen = openTextScreen();
        screen.findViewById(R.id.btn_setcolortext).performClick();
        // A gradient is chosen, then the palette is left and solid colour 7 is picked. That clears
        // the shader, TEXT_SHADER_ENABLED is false, and the text is drawn in 0xFF2196F3.
        screen.findViewById(R.id.btn_multicolorcolorselectADDTEXT).performClick();
        screen.findViewById(R.id.btn_tealpinkcolorADDTEXT).performClick();
        screen.findViewById(R.id.btn_backmulticolorplatterADDTEXT).performClick();
        option(screen, R.id.hscrollview_color, 7).performClick();
        assertNull(((TextView) screen.findViewById(R.id.txt_previewtext)).getPaint().getShader());
        screen.findViewById(R.id.btn_confirm).performClick();
        assertFalse(shadowOf(screen).getResultIntent().getBooleanExtra("TEXT_SHADER_ENABLED", true));
        returnText(screen);
        assertTrue(opaquePixels(shown(stickers.getChildAt(1)), 0xFF2196F3) > 100);

        // Position 14 is one past the last gradient index of 13, and the editor adds no sticker
        // for it.
        Intent outOfRange = new Intent(shadowOf(screen).getResultIntent()).putExtra("TEXT_SHADER_ENABLED", true).putExtra("TEXT_SHADER_POS", 14);
        activity.onActivityResult(2, Activity.RESULT_OK, outOfRange);
        assertEquals(2, stickers.getChildCount());

        screen = openTextScreen();
        // Back returns RESULT_CANCELED, and passing that to the editor adds nothing.
        screen.findViewById(R.id.btn_back).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        returnText(screen);
        assertEquals(2, stickers.getChildCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void textStickerMovesByTheDragStepFirstAndAfterItsScaleHandle() {
        for (int i = 0; i < 2; i++) {
            AddtextActivity screen = openTextScreen();
            screen.findViewById(R.id.btn_confirm).performClick();
            returnText(screen);
            idle();
            View text = stickers.getChildAt(i), scale = text.findViewById(R.id.sacle);
            // The second text is first scaled by a 40 px move, which brings its width to 480; the
            // first is dragged without scaling.
            if (i == 1) {
                touch(scale, ACTION_DOWN, 300, 300);
                touch(scale, ACTION_MOVE, 340, 300);
                idle();
                assertEquals(480, text.getWidth());
            }
            int left = text.getLeft(), top = text.getTop(), width = text.getWidth();
            // Both before and after scaling, a drag of (30, 20) moves the text by exactly that
            // delta and changes neither its width nor its height of 250.
            touch(text, ACTION_DOWN, 100, 100);
            touch(text, ACTION_MOVE, 130, 120);
            idle();
            assertEquals(left + 30, text.getLeft());
            assertEquals(top + 20, text.getTop());
            assertEquals(width, text.getWidth());
            assertEquals(250, text.getHeight());
        }
    }

    // Confirm
    @Test
    public void confirmMergesLayersIntoFinalImage() {
        // The photo is selected when confirm is pressed. The negative button closes the dialog,
        // starts nothing and leaves finalBitmap null.
        addSticker("1", 0);
        idle();
        tap(layer(1));
        click(R.id.btn_confirmNAVMENU);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(AppState.finalBitmap);

        // Tapping the sticker shows its delete handle; the positive button must hide every handle
        // on both the photo and the sticker before merging.
        tap(stickers.getChildAt(0));
        assertEquals(View.VISIBLE, stickers.getChildAt(0).findViewById(R.id.del).getVisibility());
        click(R.id.btn_confirmNAVMENU);
        press(AlertDialog.BUTTON_POSITIVE);
        for (View layer : new View[]{layer(1), stickers.getChildAt(0)}) {
            for (int id : new int[]{R.id.del, R.id.rotate, R.id.sacle, R.id.opacity, R.id.image}) {
                assertNotEquals(View.VISIBLE, layer.findViewById(id).getVisibility());
            }
        }
        // Confirming starts FinalActivity and leaves the merge in AppState.finalBitmap, at the
        // size of the edit area.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), next.getComponent().getClassName());
        Bitmap merged = AppState.finalBitmap;
        assertNotNull(merged);
        assertEquals(edit.getWidth(), merged.getWidth());
        assertEquals(edit.getHeight(), merged.getHeight());
        // (25, 25) falls on the red photo, and (mid, mid) falls on the sticker, matching pixel
        // (80, 80) of cake1, the sticker for category "1", position 0.
        assertEquals(RED, merged.getPixel(25, 25));
        int mid = edit.getWidth() / 2;
        assertEquals(res(R.drawable.cake1).getPixel(80, 80), merged.getPixel(mid, mid));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void savedMergeIsWhiteWhereNoLayerCoversTheSquare() {
        // The media store is registered and storage marked mounted so that FinalActivity's save
        // can write a file, which is read back through FinalActivityTest.saved.
        TestHost.registerMediaStore();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(R.id.btn_confirmNAVMENU);
        press(AlertDialog.BUTTON_POSITIVE);
        FinalActivity screen = Robolectric.buildActivity(FinalActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.btn_save).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        Bitmap saved = BitmapFactory.decodeFile(FinalActivityTest.saved()[0].getPath());
        // Three quarters across and down the saved picture, no photo or sticker covers the square,
        // and the pixel there must be close to white.
        assertNear(Color.WHITE, saved.getPixel(saved.getWidth() * 3 / 4, saved.getHeight() * 3 / 4));
    }
}

package photo.villa.editor.racingcar.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;

import photo.villa.editor.racingcar.ShapeUtils.ShapeItem;
import photo.villa.editor.racingcar.ShapeUtils.ValueHolder;

/**
 * State shared between the screens: the photo layers of the editor, the text patterns and fonts,
 * and the merged image handed to the final screen.
 */
public class AppState {

    /**
     * One record per photo layer on the editor, matched to its view by id.
     */
    public static ArrayList<ShapeItem> shapeItems = new ArrayList<>();

    /**
     * Drawable ids of the text patterns, in the order the text screen lists them.
     */
    public static ArrayList<ValueHolder> patternList = new ArrayList<>();

    /**
     * Font files under assets/style/.
     */
    public static String[] fontNames = {"DejaVuSans.ttf", "DejaVuSerif.ttf", "DejaVuSansMono.ttf"};

    public static Bitmap finalBitmap;

    /**
     * Decodes a drawable at the largest power-of-two reduction that still covers the asked size.
     */
    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Draws the laid-out view into a new bitmap of its size.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Draws the photo layer and then the sticker layer on top of it into one bitmap of the photo
     * layer's size.
     */
    public static Bitmap mergeLayers(View editLayer, View stickerLayer) {
        Bitmap bitmap = captureView(editLayer);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(stickerLayer.getLeft() - editLayer.getLeft(), stickerLayer.getTop() - editLayer.getTop());
        stickerLayer.draw(canvas);
        return bitmap;
    }
}

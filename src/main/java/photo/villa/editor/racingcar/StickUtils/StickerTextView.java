package photo.villa.editor.racingcar.StickUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.lyrebirdstudio.lyrebirdlibrary.PositionChangeListener;

import photo.villa.editor.racingcar.utils.AppState;
import photo.villa.editor.racingcar.utils.GradientUtils;

/**
 * Text sticker: the text is drawn in its colour, font and fill (pattern or gradient, styled as on
 * the text screen) into the picture that the sticker's handles move, resize, rotate and fade.
 */
public class StickerTextView extends StickerView {

    private static final float TEXT_SIZE = 96;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private PositionChangeListener positionListener;
    /** The params that ShapeView made and its drag, scale and rotate handles edit. */
    private final RelativeLayout.LayoutParams handleParams;

    public StickerTextView(Context context, SeekBar opacitySeekBar, LinearLayout opacityPanel, LinearLayout toolPanel,
                           LinearLayout sizePanel, LinearLayout colorPanel, LinearLayout clipPanel) {
        super(context, null, opacitySeekBar, opacityPanel, toolPanel, sizePanel, colorPanel, clipPanel);
        paint.setTextSize(TEXT_SIZE);
        handleParams = (RelativeLayout.LayoutParams) getLayoutParams();
    }

    /**
     * Params given from outside (the centred box that the editor adds the text in) pass their size
     * and centring on to the handles' params, which stay this view's own.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (handleParams != null && params != handleParams) {
            handleParams.width = params.width;
            handleParams.height = params.height;
            handleParams.addRule(RelativeLayout.CENTER_IN_PARENT, ((RelativeLayout.LayoutParams) params).getRule(RelativeLayout.CENTER_IN_PARENT));
            params = handleParams;
        }
        super.setLayoutParams(params);
    }

    /**
     * Once placed, a centred sticker keeps its place as margins, which the handles then move.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (handleParams.getRule(RelativeLayout.CENTER_IN_PARENT) != 0) {
            handleParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            handleParams.leftMargin = left;
            handleParams.topMargin = top;
        }
    }

    public void settext(String text) {
        this.text = text;
        render();
    }

    public void settextcolor(int color) {
        paint.setColor(color);
        render();
    }

    public void settypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        render();
    }

    /**
     * Fills the text with the tiled pattern at this position of AppState.patternList.
     */
    public void setshader(int position, boolean apply) {
        if (apply) {
            Bitmap pattern = BitmapFactory.decodeResource(getResources(), AppState.patternList.get(position).getValue());
            paint.setShader(new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            render();
        }
    }

    /**
     * Fills the text with the gradient at this position of GradientUtils.
     */
    public void setColorCombinationShaderAddText(int position, boolean apply) {
        if (apply) {
            Shader shader = new LinearGradient(0, 0, 0, 150, GradientUtils.getGradient(position), null, Shader.TileMode.MIRROR);
            Matrix matrix = new Matrix();
            matrix.setRotate(180);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            render();
        }
    }

    /**
     * The listener hears this sticker's id each time it is tapped.
     */
    public void setOnClickListener(PositionChangeListener listener) {
        positionListener = listener;
    }

    @Override
    public boolean performClick() {
        if (positionListener != null) {
            positionListener.onPositionChanged(getId());
        }
        return super.performClick();
    }

    private void render() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        int height = (int) Math.ceil(metrics.descent - metrics.ascent);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        getClipArtView().setBackground(new BitmapDrawable(getResources(), bitmap));
    }
}

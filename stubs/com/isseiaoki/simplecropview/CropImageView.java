/*
 * Stand-in for the crop view library com.isseiaoki:simplecropview, which no registry here serves.
 * Only what CropActivity calls: it shows and keeps the image, turns it by 90 degrees, and cuts
 * the largest centred frame of the chosen ratio from it at full resolution, which it outlines.
 * No touch editing.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    /**
     * There is no CUSTOM value, unlike the library, so setCustomRatio here only changes the ratio.
     */
    public enum CropMode { FREE, FIT_IMAGE, SQUARE, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9, CIRCLE, CIRCLE_SQUARE }

    /**
     * The library also has 180 and 270 degree values.
     */
    public enum RotateDegrees { ROTATE_90D, ROTATE_M90D }

    private Bitmap image;
    // width:height of the frame; 0:0 takes the whole image
    private int ratioX = 1, ratioY = 1;
    private boolean circle;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(0xFFFFEB3B);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setCropMode(CropMode mode) {
        switch (mode) {
            case FREE: case FIT_IMAGE: setCustomRatio(0, 0); break;
            case RATIO_3_4: setCustomRatio(3, 4); break;
            case RATIO_4_3: setCustomRatio(4, 3); break;
            case RATIO_9_16: setCustomRatio(9, 16); break;
            case RATIO_16_9: setCustomRatio(16, 9); break;
            default: setCustomRatio(1, 1);
        }
        circle = mode == CropMode.CIRCLE;
    }

    public void setCustomRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        circle = false;
        invalidate();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (image == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees == RotateDegrees.ROTATE_90D ? 90 : -90);
        setImageBitmap(Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true));
    }

    // the largest centred frame of the ratio, in image pixels
    private Rect frame() {
        int w = image.getWidth(), h = image.getHeight();
        if (ratioX > 0) {
            if ((long) w * ratioY > (long) h * ratioX) w = h * ratioX / ratioY;
            else h = w * ratioY / ratioX;
        }
        int left = (image.getWidth() - w) / 2, top = (image.getHeight() - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) return;
        RectF shown = new RectF(frame());
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        if (circle) canvas.drawOval(shown, framePaint);
        else canvas.drawRect(shown, framePaint);
    }

    public Bitmap getCroppedBitmap() {
        if (image == null) return null;
        Rect frame = frame();
        int w = frame.width(), h = frame.height();
        Bitmap crop = Bitmap.createBitmap(image, frame.left, frame.top, w, h);
        if (!circle) return crop;
        // outside the circle stays transparent
        Bitmap round = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(crop, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(round).drawCircle(w / 2f, h / 2f, w / 2f, paint);
        return round;
    }
}

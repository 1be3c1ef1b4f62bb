/*
 * Overlay view that darkens everything except a centered rectangle of ID-card proportions. The
 * rectangle is fitted inside the padding less a 50 dp margin. Each draw also records the
 * rectangle's left edge, width and height as fractions of the view size, which the getters expose.
 * These fractions stay zero until the first onDraw.
 */
package sk.brilazo.socialnapoistovna.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import sk.brilazo.socialnapoistovna.R;
import sk.ixbevel.framework.helpers.Helper;

public class IdCard extends View {

    private float deltaLeft;
    private float deltaWidth;
    private float deltaHeight;
    private Paint p;

    public IdCard(Context context) {
        super(context);
        init();
    }

    public IdCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IdCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IdCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        p = new Paint();
        p.setColor(Color.GREEN);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float IDW = 4.3f; // pomer ID karty

        int MARGIN = Helper.convertDpToPixel(50, getContext());

        int width = getWidth() - getPaddingLeft() - getPaddingRight() - MARGIN;
        int height = getHeight() - getPaddingTop() - getPaddingBottom() - MARGIN;

        // Example: 930 by 570 available pixels gives 1.63, below 4.3, so the card keeps the full
        // width and its height shrinks.
        float pomer = ((float) width) / height;

        // ak je pomer aspektu vacsi ako pomer ID => musim zuzit x
        // ak je pomer aspektu mensi ako pomer ID => musim zuzit y

        int idX, idY, idW, idH, dX;
        idX = MARGIN / 2 + getPaddingLeft();
        idY = MARGIN / 2 + getPaddingTop();
        idW = width;
        idH = height;

        if (pomer >= IDW) { // krati sa mi sirka
            // Too wide: for 2000 by 300, idW = (int) (4.3 * 300) = 1290, and dX = (2000 - 1290) /
            // 2 = 355 centers it horizontally.
            idW = (int) (IDW * height);
            dX = (width - idW) / 2;
            idX += dX;
        } else {
            // For the 930 by 570 case, 930 / 4.3 = 216.3, truncated to 216, and dY = (570 - 216) /
            // 2 = 177 centers it vertically.
            idH = (int) (((float) width) / IDW);
            int dY = (height - idH) / 2;
            idY += dY;
        }

        Point topLeft = new Point(idX, idY); // left top
        Point bottomRight = new Point(idX + idW, idY + idH); // right bottom

        // The fractions divide by the full view size, padding included; the top offset is not
        // stored.
        deltaLeft = (float) idX / getWidth();
        deltaWidth = (float) idW / getWidth();
        deltaHeight = (float) idH / getHeight();

        // darken everything around the card area
        p.setColor(getContext().getResources().getColor(R.color.transparentBlack));
        p.setStyle(Paint.Style.FILL);

        // The top and bottom strips span the full width and the side strips fill only the space
        // between them, so no area gets the translucent color twice.
        canvas.drawRect(0, 0, getWidth(), topLeft.y, p);
        canvas.drawRect(0, bottomRight.y, getWidth(), getHeight(), p);
        canvas.drawRect(0, topLeft.y, topLeft.x, bottomRight.y, p);
        canvas.drawRect(bottomRight.x, topLeft.y, getWidth(), bottomRight.y, p);
    }

    public float getDeltaLeft() {
        return deltaLeft;
    }

    public float getDeltaWidth() {
        return deltaWidth;
    }

    public float getDeltaHeight() {
        return deltaHeight;
    }
}

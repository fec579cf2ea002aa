/*
 * Builds one photo page in code: a black background, an ImageView scaled to fit inside the page,
 * and a checkbox layered top-right above it. Callers reach both children through the getters to
 * load the picture and track selection.
 */
package cn.ixbetec.fastbook.views.photoselectview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A full page of the photo viewer: the photo, fitted, with a selection checkbox at the top right.
 */
public class PhotoSelectView extends FrameLayout {

    private final ImageView ivPhoto;
    private final CheckBox cbSel;

    public PhotoSelectView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        ivPhoto = new ImageView(context);
        ivPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(ivPhoto, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cbSel = new CheckBox(context);
        // Added after the image so it draws on top of it; the gravity pins it to the top-right
        // corner.
        addView(cbSel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public CheckBox getCbSel() {
        return cbSel;
    }

    public ImageView getIvPhoto() {
        return ivPhoto;
    }
}

package cn.ixbetec.fastbook.views.photoselectview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import cn.ixbetec.fastbook.api.models.db.PhotoModel;

/**
 * A square photo cell of the picker: the photo's thumbnail (or the photo while it has none) with
 * a selection checkbox in its top right corner.
 */
public class PhotoSelectImageView extends FrameLayout {

    private final ImageView ivPhoto;
    private final CheckBox cbSel;

    public PhotoSelectImageView(Context context) {
        this(context, null);
    }

    public PhotoSelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivPhoto = new ImageView(context);
        ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivPhoto, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cbSel = new CheckBox(context);
        addView(cbSel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // square cells: the height follows the width
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setContent(PhotoModel photo) {
        String thumb = photo.getThumbPath();
        if (!TextUtils.isEmpty(thumb) && new File(thumb).exists()) {
            Glide.with(getContext()).load(new File(thumb)).centerCrop().into(ivPhoto);
        } else {
            Glide.with(getContext()).load(photo.getUri()).centerCrop().into(ivPhoto);
        }
    }

    public CheckBox getCbSel() {
        return cbSel;
    }

    public void setChecked(boolean checked) {
        cbSel.setChecked(checked);
    }

    /**
     * The listener gets the checkbox as its view, after the box has changed.
     */
    public void setOnCheckedListener(View.OnClickListener listener) {
        cbSel.setOnClickListener(listener);
    }
}

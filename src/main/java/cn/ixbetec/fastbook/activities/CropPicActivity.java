/*
 * Lets the user crop and rotate one photo at a fixed aspect ratio and returns the saved crop's
 * file path to the calling activity. launch passes the photo, the ratio and the output limits as
 * extras and starts the screen for a result. onCreate decodes the photo downsampled to about half
 * the usable screen, rotates it with BitmapRotator and loads it into CropImageView. clickCrop
 * takes the cropped bitmap, shrinks it to the output limits if they are given, writes it as a JPEG
 * temp file and sets RESULT_OK with crop_path.
 */
package cn.ixbetec.fastbook.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixbetec.common.a.DensityUtils;
import cn.ixbetec.common.a.FileUtils;
import cn.ixbetec.fastbook.R;
import cn.ixbetec.fastbook.activities.base.BaseAppCompatActivity;
import cn.ixbetec.fastbook.api.models.db.PhotoModel;
import cn.ixbetec.fastbook.utils.BitmapRotator;
import cn.ixbetec.fastbook.utils.ImageCompressor;
import cn.ixbetec.fastbook.utils.cropper.CropImageView;

import java.io.File;

/**
 * 裁剪/旋转页面
 *
 */
public class CropPicActivity extends BaseAppCompatActivity {

    @Bind(R.id.cropimageview)
    CropImageView mCropImageView;
    @Bind(R.id.toolbar)
    Toolbar toolBar;

    private PhotoModel photoModel;
    int ratioW;
    int ratioH;
    int outW;
    int outH;


    /**
     * context must be an Activity, because the cast is needed to call startActivityForResult.
     * requestCode identifies the result in the caller's onActivityResult.
     */
    public static void launch(Context context, PhotoModel photoObj,
                              int ratioW, int ratioH, int outW, int outH, int requestCode) {
        Intent intent = new Intent(context, CropPicActivity.class);
        intent.putExtra("photo_edit_obj", photoObj);
        intent.putExtra("ratio_w", ratioW);
        intent.putExtra("ratio_h", ratioH);
        intent.putExtra("out_w", outW);
        intent.putExtra("out_h", outH);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Picks a downsampling factor from the smaller of the height and width ratios, rounded down. A
     * 4000x3000 image against a 540x900 target gives 3000/900 = 3.33 and 4000/540 = 7.41, so the
     * factor is 3. Taking the smaller ratio keeps both decoded sides at or above the target. When
     * only one side is too large, the other ratio can fall below 1 and truncate to 0, which the
     * final floor raises to 1.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 0;

        if (height > reqHeight || width > reqWidth) {
            float x, y;
            x = height;
            x = x / reqHeight;
            y = width;
            y = y / reqWidth;
            inSampleSize = (int) Math.min(x, y);
        }

        // never below 1 (no downsampling)
        return Math.max(1, inSampleSize);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_pic);
        ButterKnife.bind(this);

        //set actionbar
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.argb(255, 0, 0, 0)));

        photoModel = getIntent().getParcelableExtra("photo_edit_obj");
        // When the caller leaves an extra out, the defaults are a 100:100 ratio and a 150x150
        // output limit.
        ratioW = getIntent().getIntExtra("ratio_w", 100);
        ratioH = getIntent().getIntExtra("ratio_h", 100);
        outW = getIntent().getIntExtra("out_w", 150);
        outH = getIntent().getIntExtra("out_h", 150);


        String path = ImageCompressor.getPathFromUri(getContentResolver(), photoModel.getUri());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this decode only fills options with the image size and
        // returns no bitmap.
        BitmapFactory.decodeFile(path, options);
        int vWidth = DensityUtils.getScreenWidth(this);
        int vHeight = DensityUtils.getScreenHeight(this) - DensityUtils.getStatusBarHeight(this)
                - DensityUtils.dpToPx(getResources(), 55.0F);

        // Aims for half the usable width and height. On a 1080x1920 screen with a 63px status bar
        // and 55dp at density 3 (165px), the target is 540x846.
        options.inSampleSize = calculateSampleSize(options, vWidth / 2, vHeight / 2);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // The rotated bitmap replaces the decoded one before the crop view receives it.
        bitmap = BitmapRotator.rotate(path, bitmap);
        //set aspect ratio
        mCropImageView.setAspectRatio(ratioW, ratioH);
        mCropImageView.setFixedAspectRatio(true);
        //load Image
        mCropImageView.setImageBitmap(bitmap);

    }

    public void clickCrop(View view) {
        Bitmap bmp = mCropImageView.getCroppedImage();
        // A zero or negative output size skips the shrink, so the crop is saved at its cropped
        // size.
        if (outW > 0 && outH > 0) {
            bmp = ImageCompressor.getInstance().compressToLimit(bmp, outW, outH);
        }
        File file = FileUtils.createTempPhotoFile();
        if (!ImageCompressor.getInstance().saveJpegWithQuality(bmp, file.getAbsolutePath(), 90)) {
            // the screen stays open, so the crop can be tried again
            bmp.recycle();
            showToast("裁剪失败，请重试");
            return;
        }
        // The launch intent is reused as the result data, so its extras go back together with
        // crop_path.
        Intent intent = getIntent();
        intent.putExtra("crop_path", file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();

        // finish only schedules the close, so the method goes on and releases the bitmap after the
        // result is set; the file already holds the image.
        bmp.recycle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_crop_pic, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_rotate:
                // Each tap rotates the image a further 90 degrees; every item, rotate included,
                // still goes on to the superclass.
                mCropImageView.rotateImage(90);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }



}

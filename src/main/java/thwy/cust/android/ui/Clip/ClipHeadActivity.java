/*
 * Decodes the image at the given path at reduced size and shows it; on confirm it writes a square
 * avatar file and returns its path. onCreate fills source and sideLength, and clip reads both.
 * When nothing was decoded, or saving fails, the result is RESULT_CANCELED and no path is
 * returned.
 */
package thwy.cust.android.ui.Clip;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import java.io.File;

import app.databinding2.ActivityClipHeadBinding;

import storage.StoragePaths;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.BitmapUtils;
import thwy.cust.android.utils.ImageUtils;

/**
 * Crops a picked photo to the square avatar: shows the image at "filePath" and, on confirm, cuts
 * its centre square, scales it to "side_length" pixels, saves it and returns its path as
 * "fileStr" with RESULT_OK.
 */
public class ClipHeadActivity extends BaseActivity {

    private ActivityClipHeadBinding binding;
    private Bitmap source;
    private int sideLength;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_clip_head);
        String filePath = getIntent().getStringExtra("filePath");
        // Edge of the finished avatar in pixels; 200 when the extra is missing.
        sideLength = getIntent().getIntExtra("side_length", 200);
        if (filePath != null) {
            // Decode bounds of four times the edge keep the bitmap small while leaving pixels to
            // crop and scale down; for 200 that means about 800 by 800.
            source = BitmapUtils.decodeSampledFile(filePath, sideLength * 4, sideLength * 4);
        }
        if (source != null) {
            binding.ivImage.setImageBitmap(source);
        }
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clip();
            }
        });
    }

    private void clip() {
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The centre square uses the shorter side; e.g. 800×600 gives side 600, x offset
        // (800−600)/2 = 100 and y offset 0.
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
        // Filtering is on so the downscale is smoothed.
        Bitmap head = Bitmap.createScaledBitmap(square, sideLength, sideLength, true);
        // The timestamp makes each clip a new file rather than overwriting an earlier one.
        String path = StoragePaths.getFileDir() + File.separator + "head_" + System.currentTimeMillis() + ".jpg";
        if (ImageUtils.saveBitmap(path, head)) {
            Intent data = new Intent();
            data.putExtra("fileStr", path);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}

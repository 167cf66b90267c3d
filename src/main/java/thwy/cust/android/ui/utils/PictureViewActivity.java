/*
 * Full-screen image viewer that reads a path or URL from the launching intent. It shows the image
 * in an ImageView on a black background built in code and closes when the image is tapped. Glide
 * loads local paths as files and addresses starting with http as URLs.
 */
package thwy.cust.android.ui.utils;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.File;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.ImageUtils;

/**
 * 功能：图片查看
 */
public class PictureViewActivity extends BaseActivity{

	/**
	 * Intent extra key for the image; a blank value falls back to the "Url" extra.
	 */
	public static final String param = "Path";

	/** 图片路径 **/
	private String imagePath;

	/** 是否是网络图片 **/
	private boolean isUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initStatusBar(true);
		imagePath = getIntent().getStringExtra(param);
		if (imagePath != null && imagePath.toLowerCase().startsWith("http")) {
			isUrl = true;
		}
		// isBlank also treats "null" and "[]" as blank; when neither extra is usable, the activity
		// finishes without building any view.
		if (CommonUtils.isBlank(imagePath)) {
			imagePath = getIntent().getStringExtra("Url");
			isUrl = true;
			if (CommonUtils.isBlank(imagePath)) {
				finish();
				return;
			}
		}
		LinearLayout parentLy = new LinearLayout(this);
		parentLy.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		parentLy.setOrientation(LinearLayout.VERTICAL);
		parentLy.setBackgroundColor(Color.rgb(0, 0, 0));
		ImageView imageV = new ImageView(this);
		imageV.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		imageV.setImageBitmap(ImageUtils.loadBitmap(this, imagePath));
		imageV.setOnClickListener(closeListener);
		parentLy.addView(imageV);
		setContentView(parentLy);
		if (isUrl){
			Glide.with(this).load(imagePath).placeholder(R.mipmap.image_loading).error(R.mipmap.ic_default_adimage).into(imageV);
		}else {
			Glide.with(this).load(new File(imagePath)).placeholder(R.mipmap.image_loading).error(R.mipmap.ic_default_adimage).into(imageV);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	View.OnClickListener closeListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
}

/*
 * Lets the user cut a free-hand region out of a photo and passes the result on as a saved PNG.
 * onCreate decodes the image whose URI arrives as the "image_Uri" extra into the static
 * OriginalImages, fits it to the screen and places a FreeCropView over it inside Crop_it; rotate
 * and Reset rebuild that view around the current bitmap. Done reads the traced points from
 * FreeCropView and masks the bitmap into compositeImageView. saveImage then captures rootRelative
 * after a delay, writes it to external storage, registers it in MediaStore and starts
 * ImageLayoutFrames with its URI. Banner and interstitial ads load alongside.
 */
package com.norladex.echomirrormagic;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Random;

public class ActivityCropView extends AppCompatActivity {
	RelativeLayout rootRelative;
	RelativeLayout Crop_it;
	ImageButton reset;
	ImageButton done;
	ImageButton CloseView;
	ImageButton rotate;
	RelativeLayout closeView;
	ImageView compositeImageView;
	ImageView show;
	Uri selectedImage;
	/**
	 * Static, so it is shared across instances; onCreate, the rotate button and FinalImage all
	 * read or replace it.
	 */
	static Bitmap OriginalImages;
	ProgressDialog progressDialog;
	FreeCropView freeCropView;
	Uri savedImageUri;

	private AdView mAdView;
	String banner;
	String interstial;
	AddIds addIds;

	/**
	 * Screen size in pixels from DisplayMetrics; FinalImage sizes its output bitmap to this, not
	 * to the image.
	 */
	int D_height, D_width;
	/**
	 * First the decoded size, then the fitted size that the scaled OriginalImages takes.
	 */
	int mImageWidth, mImageHeight;

	/**
	 * Counts quarter turns as 0, 90, 180 or 270, wrapping to 0 on the fourth press.
	 */
	int degrees = 0;

	private InterstitialAd mInterstitialAd;

	String manufacturer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_crop_view);
		// banner
		mAdView = new AdView(this);
		addIds = new AddIds();
		banner = addIds.getBanner();
		interstial = addIds.getInterstial();
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdUnitId(banner);
		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.adMobView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		relativeLayout.addView(mAdView);
		// end
		// interstial
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(interstial);

		mInterstitialAd.loadAd(new AdRequest.Builder().build());
		Handler handler = new Handler();
		// The interstitial appears only if it has loaded within 5000 ms; if it loads later, this
		// code never shows it.
		handler.postDelayed(new Runnable() {
			public void run() {
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		}, 5000);
		// end interstial
		manufacturer = Build.MANUFACTURER;
		System.out.println("manufacturer" + manufacturer);

		Crop_it = (RelativeLayout) findViewById(R.id.crop_it);
		reset = (ImageButton) findViewById(R.id.reset);
		done = (ImageButton) findViewById(R.id.done);
		closeView = (RelativeLayout) findViewById(R.id.closeView);
		CloseView = (ImageButton) findViewById(R.id.CloseView);
		show = (ImageView) findViewById(R.id.show);
		compositeImageView = (ImageView) findViewById(R.id.our_image);
		rotate = (ImageButton) findViewById(R.id.rotate);
		rootRelative = (RelativeLayout) findViewById(R.id.rootRelative);
		// Stays hidden until Done, so the masked result is not seen while tracing.
		rootRelative.setVisibility(View.INVISIBLE);
		selectedImage = Uri.parse(getIntent().getStringExtra("image_Uri"));
		InputStream image_stream = null;
		try {
			image_stream = getContentResolver().openInputStream(selectedImage);
		} catch (FileNotFoundException e1) {

			e1.printStackTrace();
		}
		// If opening failed, image_stream is null, decoding returns null, and the check below
		// closes the screen.
		OriginalImages = BitmapFactory.decodeStream(image_stream);
		Glob.closeStream(image_stream);
		if (OriginalImages == null) {
			Toast.makeText(this, "Image could not be opened", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		if (manufacturer.equals("samsung")) {
			Toast.makeText(ActivityCropView.this,
					"Check now Rotation Required or not", Toast.LENGTH_SHORT)
					.show();
		} else if (manufacturer.equals("Sony")) {
			Toast.makeText(ActivityCropView.this,
					"Check now Rotation Required or not", Toast.LENGTH_SHORT)
					.show();

		}
		mImageWidth = OriginalImages.getWidth();
		mImageHeight = OriginalImages.getHeight();
		System.out.println("mImageWidth" + mImageWidth + "mImageHeight"
				+ mImageHeight);

		DisplayMetrics metric = getResources().getDisplayMetrics();

		D_width = metric.widthPixels;
		D_height = metric.heightPixels;
		float density = getResources().getDisplayMetrics().density;
		System.out.println("************" + density);
		// The available area leaves one density unit of width and 60 dp of height; for example,
		// 1080x1920 at density 3 gives 1077x1740.
		int width = D_width - (int) density;
		int height = D_height - (int) (60.0f * density);
		// Scale the image in 10% steps until it fits the available screen area
		if (mImageWidth >= width || mImageHeight >= height) {

			// With that area, a 3000x2000 photo takes ten steps, 2700x1800, 2430x1620 and so on
			// down to 1044x695, with each value truncated to int and the aspect ratio kept.
			while (mImageWidth > width || mImageHeight > height) {
				mImageWidth = (int) (mImageWidth * 0.9);
				mImageHeight = (int) (mImageHeight * 0.9);
				System.out.println("mImageWidth" + mImageWidth + "mImageHeight"
						+ mImageHeight);
			}
			OriginalImages = Bitmap.createScaledBitmap(OriginalImages,
					mImageWidth, mImageHeight, true);
			System.out.println("mImageWidth" + mImageWidth + "mImageHeight"
					+ mImageHeight);
		} else {
			// Smaller images grow by 10% per step while the width is under width-20 and the height
			// is under height; because the test runs before each multiply, the last step can end
			// past those limits.
			while (mImageWidth < width - 20 && mImageHeight < height) {
				mImageWidth = (int) (mImageWidth * 1.1);
				mImageHeight = (int) (mImageHeight * 1.1);
				System.out.println("mImageWidth" + mImageWidth + "mImageHeight"
						+ mImageHeight);
			}
			OriginalImages = Bitmap.createScaledBitmap(OriginalImages,
					mImageWidth, mImageHeight, true);
			System.out.println("mImageWidth" + mImageWidth + "mImageHeight"
					+ mImageHeight);

		}
		// Crop_it takes the bitmap's exact size, so its area matches the image handed to
		// FreeCropView.
		RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) Crop_it
				.getLayoutParams();
		mParams.height = OriginalImages.getHeight();
		mParams.width = OriginalImages.getWidth();
		Crop_it.setLayoutParams(mParams);
		freeCropView = new FreeCropView(ActivityCropView.this, OriginalImages);
		Crop_it.addView(freeCropView);

		rotate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				degrees += 90;

				if (degrees == 360) {
					degrees = 0;
				}
				// OriginalImages is already turned by the earlier presses, so each press turns it
				// a quarter more, and four presses give the photo back as it came.
				OriginalImages = RotateBitmap(OriginalImages, 90);
				compositeImageView.setImageBitmap(null);
				Crop_it.removeView(freeCropView);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) Crop_it
						.getLayoutParams();

				// A quarter turn swaps the sides, so 1044x695 becomes 695x1044; Crop_it is resized
				// before the new crop view is added.
				params.height = OriginalImages.getHeight();
				params.width = OriginalImages.getWidth();
				Crop_it.setLayoutParams(params);

				freeCropView = new FreeCropView(ActivityCropView.this,
						OriginalImages);
				Crop_it.addView(freeCropView);

			}
		});
		reset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Reset();

			}
		});
		CloseView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeView.setVisibility(View.INVISIBLE);

			}
		});
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Done();
			}
		});
		// Runs once at start, replacing the crop view added above with a fresh one and clearing
		// the composite.
		Reset();
	}

	/**
	 * Needs at least one point in the static FreeCropView.points; with none, it only shows a hint.
	 * isClosed decides whether FinalImage keeps the inside or the outside, and saveImage then
	 * captures what FinalImage put on screen.
	 */
	public void Done() {
		// Made visible before the capture is posted, so a layout pass can measure it first.
		rootRelative.setVisibility(View.VISIBLE);
		if (FreeCropView.points.size() == 0) {
			Toast.makeText(ActivityCropView.this, "plase Crop it",
					Toast.LENGTH_SHORT).show();
		} else {
			boolean keepInside = FreeCropView.isClosed();
			System.out.println("keepInside" + keepInside);
			FinalImage(keepInside);
			saveImage();
		}
	}

	/**
	 * Clears the shown result and drops the traced path by swapping in a new FreeCropView over the
	 * current, possibly rotated, OriginalImages; rotation is not undone.
	 */
	public void Reset() {
		compositeImageView.setImageBitmap(null);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) Crop_it
				.getLayoutParams();

		params.height = OriginalImages.getHeight();
		params.width = OriginalImages.getWidth();
		Crop_it.setLayoutParams(params);

		Crop_it.removeView(freeCropView);
		freeCropView = new FreeCropView(ActivityCropView.this, OriginalImages);
		Crop_it.addView(freeCropView);
	}

	public void saveImage() {
		progressDialog = ProgressDialog.show(ActivityCropView.this,
				"Please Wait", "Image is saving");
		Handler handler = new Handler();
		// getScreenShot uses measured sizes, which rootRelative only gets after a layout pass
		// following Done. If the capture fails, it returns null, and saveBitmap then writes
		// nothing, so the screen stays open.
		handler.postDelayed(new Runnable() {
			public void run() {
				try {
					saveBitmap(getScreenShot());
				} catch (Throwable e) {
					e.printStackTrace();

				}
				// On success, the new file's URI is passed on under the same "image_Uri" key this
				// screen reads, and finish takes this screen off the back stack.
				Intent in = new Intent(ActivityCropView.this,
						ImageLayoutFrames.class);
				if (savedImageUri == null) {
					Toast.makeText(ActivityCropView.this, "Image is not saved", Toast.LENGTH_SHORT).show();
					progressDialog.dismiss();
					return;
				}
				in.putExtra("image_Uri", savedImageUri.toString());
				startActivity(in);
				finish();
				compositeImageView.setImageBitmap(null);

				progressDialog.dismiss();
			}
		}, 1000);
	}

	/**
	 * Builds the cut-out in two passes on a screen-sized canvas. First, the traced polygon is
	 * filled through a 50-pixel normal blur, which softens the cut edge. Then OriginalImages is
	 * drawn at 0,0 with SRC_IN, keeping pixels under the path, or SRC_OUT, keeping pixels outside
	 * it. The points serve directly as canvas coordinates.
	 */
	public void FinalImage(boolean keepInside) {

		System.out.println("ImageCrop=-=-=-=-=-");
		Bitmap ResultingImage = Bitmap.createBitmap(D_width, D_height,
				OriginalImages.getConfig());
		Canvas canvas = new Canvas(ResultingImage);
		Paint paint = new Paint();

		paint.setMaskFilter(new BlurMaskFilter(50, BlurMaskFilter.Blur.NORMAL));
		paint.setAntiAlias(true);
		Path path = new Path();

		// The path starts at the first traced point, so no segment runs from the top-left corner.
		path.moveTo(FreeCropView.points.get(0).x, FreeCropView.points.get(0).y);
		// Starting at 0 repeats the first point as a zero-length segment; filling closes the shape
		// from the last point back to the first.
		for (int f = 0; f < FreeCropView.points.size(); f++) {
			path.lineTo(FreeCropView.points.get(f).x,
					FreeCropView.points.get(f).y);

		}
		System.out.println("points" + FreeCropView.points.size());

		canvas.drawPath(path, paint);
		// Keep the inside of the drawn path, or everything outside it
		if (keepInside) {
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		} else {

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

		}
		canvas.drawBitmap(OriginalImages, 0, 0, paint);
		compositeImageView.setImageBitmap(ResultingImage);

	}

	/**
	 * Returns a new bitmap turned by angle degrees with filtering, leaving the source as it was
	 * for a non-zero turn.
	 */
	public static Bitmap RotateBitmap(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), matrix, true);
	}

	/**
	 * Draws rootRelative into an ARGB_8888 bitmap of its measured size after clearing its
	 * background, so only pixels drawn by its children stay opaque. If the view has no measured
	 * size yet, createBitmap throws on the zero size; the error is logged and null is returned.
	 */
	public Bitmap getScreenShot() {
		Bitmap bitmap = null;

		try {
			View screenView = findViewById(R.id.rootRelative);
			screenView.setBackgroundColor(Color.TRANSPARENT);
			bitmap = Bitmap.createBitmap(screenView.getMeasuredWidth(),
					screenView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			screenView.draw(canvas);
		} catch (Exception e) {
			Log.d("ScreenShotActivity",
					"Failed to capture screenshot because:" + e.getMessage());
		}
		return bitmap;
	}

	/**
	 * Writes the bitmap to Temp/Temp_n.png under external storage, with n random from 0 to 999,
	 * for example Temp_42.png; mkdirs does nothing when the folder already exists. A null or
	 * recycled bitmap is skipped, leaving savedImageUri unchanged. PNG is lossless, so the quality
	 * value 100 has no effect.
	 */
	public void saveBitmap(Bitmap bitmap) throws Throwable {
		if ((bitmap != null) && !bitmap.isRecycled()) {
			final File pFile = new File(Environment.getExternalStorageDirectory() + "/Temp");
			pFile.mkdirs();
			int n = new Random().nextInt(1000);
			final File file = new File(pFile,  String.format("%s_%d.png", "Temp", n));
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.close();

			} catch (final Exception e) {
			} finally {
				// The MediaStore row and savedImageUri are set only when the file could be opened.
				if (fos != null) {
					ContentValues values = new ContentValues(3);
					values.put(MediaStore.Images.ImageColumns.TITLE, "Temp");
					values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
					values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());

					// A file URI, which ImageLayoutFrames receives as a string.
					savedImageUri = Uri.fromFile(file.getAbsoluteFile());
					getContentResolver().insert(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							values);
				}
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}

/*
 * Opens the image whose URI string arrives in the "image_Uri" extra, decodes it into
 * OriginalImages and puts it in a ScaleImageView at index 0 of paintlayout, which a one-shot
 * pre-draw listener resizes to the screen width and the height less 120 dp. The draw and zoom
 * buttons toggle the shared static flag and swap icons, undo and redo call the view, and the seek
 * bar sets brush size. saveDone captures the view's bitmap, saveBitmap writes it as a PNG and
 * records it with MediaStore, and the resulting URI goes back to the caller with result code 2.
 */
package com.norladex.echomirrormagic;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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

/**
 * Implements OnClickListener only for btndraw and btnzoom; the undo, redo and back buttons use
 * their own anonymous listeners.
 */
public class ActivityImageEraser extends AppCompatActivity implements View.OnClickListener {

    /**
     * Public and static, so one value is shared by every instance and readable from other classes;
     * each onCreate and a btndraw click set it true, and a btnzoom click sets it false.
     */
    public static boolean flag = true;
    private ImageButton btndraw, btnzoom, undo,back,redo;
    boolean isAdShown = false;
    private int mImageWidth, mImageHeight;
    Bitmap OriginalImages;
    Uri selectedImage = null;
    /**
     * Assigned only inside saveBitmap; saveDone sends its string form back to the caller.
     */
    Uri savedImageUri;
    ImageButton close;
    Bitmap bim;
    SeekBar seekBar;
    ImageView show;
    ProgressDialog progressDialog;
    int slidervalue;
    /**
     * Static, so each onCreate overwrites it with the current screen width in pixels for all
     * instances.
     */
    static int MAX_IMAGE_DIMENSION;
    private ScaleImageView imageview;
    private AdView mAdView;
    boolean isAdLoaded;
    AddIds addIds;
    String banner;
    String interstial;
    private InterstitialAd mInterstitialAd;
    private BroadcastReceiver mMessageReceiver_share;

    // admob native ads
    ImageButton admobNative;
    RelativeLayout admobNativeShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_eraser);

        mAdView = new AdView(this);
        addIds=new AddIds();
        banner=addIds.getBanner();
        interstial=addIds.getInterstial();
        mAdView.setAdSize(AdSize.BANNER);

        mAdView.setAdUnitId(banner);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.adMobView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        relativeLayout.addView(mAdView);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(interstial);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // The interstitial is shown 6000 ms after creation only if it has finished loading by
        // then; this callback runs once, so a later load is not shown by it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        }, 6000);


        //for screen resolution
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        MAX_IMAGE_DIMENSION = widthPixels;
//Brush size seekbar
        seekBar = (SeekBar) findViewById(R.id.seek);
        // The brush-size bar starts hidden; showSlider toggles it.
        seekBar.setVisibility(View.INVISIBLE);
//undo,redo,zoom and scroll button
        btndraw = (ImageButton) findViewById(R.id.draw);
        btnzoom = (ImageButton) findViewById(R.id.zoom);
        undo = (ImageButton) findViewById(R.id.undo);
        back = (ImageButton) findViewById(R.id.back);
        redo = (ImageButton) findViewById(R.id.redo);


//        undo button click
        undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undo and redo hold no state here; they delegate entirely to the view's own
                // history.
                imageview.reDrawUndo();
            }
        });
//redo button click
        redo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageview.reDrawRedo();
            }
        });

//back button click
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

//        zoom button click

        btndraw.setOnClickListener(this);
        btnzoom.setOnClickListener(this);


        // flag is static, so each eraser sets zoom mode, the mode its icons show.
        flag = true;
        btndraw.setImageResource(R.drawable.zoom_2);


        // The caller must put the image URI as a string extra under "image_Uri".
        selectedImage = Uri.parse(getIntent().getStringExtra("image_Uri"));
        InputStream imageStream = null;
        try {
            // If opening fails the exception is only printed and imageStream stays null;
            // decodeStream returns null for a null stream, so that case reaches the null check
            // below.
            imageStream = getContentResolver().openInputStream(
                    selectedImage);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        OriginalImages = BitmapFactory.decodeStream(imageStream);
        // Runs before the null check so the stream is handled on both the success and failure
        // paths.
        Glob.closeStream(imageStream);
        if (OriginalImages == null) {
            Toast.makeText(this, "Image could not be opened", Toast.LENGTH_SHORT).show();
            // Returning right after finish stops onCreate before any view is built, so imageview
            // is never created in this case.
            finish();
            return;
        }
        mImageWidth = OriginalImages.getWidth();
        mImageHeight = OriginalImages.getHeight();


        final RelativeLayout paintlayout = (RelativeLayout) findViewById(R.id.paintlayout);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        System.out.println("WIDTH -------" + width);
        if (width < 1200) {
            DisplayMetrics metric = getResources().getDisplayMetrics();
            final int D_width = metric.widthPixels;
            // Reserves 120 dp for the toolbars, converted to pixels; with density 2.0 and a 1920
            // px tall screen, 120 * 2.0 = 240, giving D_height 1920 - 240 = 1680.
            final int D_height = metric.heightPixels - (int) (120 * getResources().getDisplayMetrics().density);
            final int I_width = OriginalImages.getWidth();
            final int I_height = OriginalImages.getHeight();
            System.out.print("I_width" + I_width + "I_height" + I_height);
            System.out.println("^^^^^^^^^^^^^^^^^" + scaleToFitWidth(OriginalImages, D_width, D_height));
            final ViewTreeObserver observer = paintlayout.getViewTreeObserver();
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                // Called once before the tree is drawn; sizes the layout to the display area.

                int finalHeight, finalWidth;

                @Override
                public boolean onPreDraw() {

                    // Removes itself first so the resize happens on the first pre-draw only;
                    // otherwise every frame would reset the layout size and request another
                    // layout.
                    paintlayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    finalHeight = paintlayout.getMeasuredHeight();
                    finalWidth = paintlayout.getMeasuredWidth();
                    // Forces the layout to the display area computed above, then requestLayout
                    // makes the new size take effect.
                    paintlayout.getLayoutParams().width = D_width;
                    paintlayout.getLayoutParams().height = D_height;
                    paintlayout.requestLayout();
                    // Returning true lets the current frame draw instead of being cancelled.
                    return true;
                }
            });
            // Added at index 0 so it sits beneath the layout's other children; saveDone relies on
            // this when it falls back to getChildAt(0).
            imageview = new ScaleImageView(this, OriginalImages);
            paintlayout.addView(imageview, 0);
            imageview.setBackgroundColor(Color.TRANSPARENT);

        } else {
            DisplayMetrics metric = getResources().getDisplayMetrics();
            final int D_width = metric.widthPixels;
            // Uses the same 120 dp height reservation as the narrower-screen branch.
            final int D_height = metric.heightPixels - (int) (120 * getResources().getDisplayMetrics().density);

            final int I_width = OriginalImages.getWidth();
            final int I_height = OriginalImages.getHeight();
            System.out.print("I_width" + I_width + "I_height" + I_height);
            System.out.println("^^^^^^^^^^^^^^^^^" + scaleToFitWidth(OriginalImages, D_width, D_height));
            final ViewTreeObserver observer = paintlayout.getViewTreeObserver();
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                // Called once before the tree is drawn; sizes the layout to the display area.

                int finalHeight, finalWidth;

                @Override
                public boolean onPreDraw() {

                    paintlayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    finalHeight = paintlayout.getMeasuredHeight();
                    finalWidth = paintlayout.getMeasuredWidth();
                    paintlayout.getLayoutParams().width = D_width;
                    paintlayout.getLayoutParams().height = D_height;
                    paintlayout.requestLayout();
                    return true;
                }
            });
            imageview = new ScaleImageView(this, OriginalImages);
            paintlayout.addView(imageview, 0);
            imageview.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    //Button with id btndraw and btnzoom

    @Override
    public void onClick(View view) {
        // Compares the clicked view against the two toolbar buttons; any other view sharing this
        // listener changes nothing.
        if (btndraw.equals(view)) {
            flag = true;
            btndraw.setImageResource(R.drawable.zoom_2);
            btnzoom.setImageResource(R.drawable.eraser);
        } else if (btnzoom.equals(view)) {
            flag = false;
            btnzoom.setImageResource(R.drawable.eraser_2);
            btndraw.setImageResource(R.drawable.zoom);
        }
    }


    /**
     * Scales by height for portrait and by width otherwise, keeping the aspect ratio: a 1000x2000
     * bitmap with height 1800 gives factor 0.9 and 900x1800; a 2000x1000 bitmap with width 1080
     * gives factor 0.54 and 1080x540.
     */
    public static Bitmap scaleToFitWidth(Bitmap b, int width, int height) {
        // A square bitmap is not taller than wide, so it takes the width branch.
        if (b.getHeight() > b.getWidth()) {
            float factor = height / (float) b.getHeight();
            return Bitmap.createScaledBitmap(b, (int) (b.getWidth() * factor), height, true);
        } else {
            float factor = width / (float) b.getWidth();
            return Bitmap.createScaledBitmap(b, width, (int) (b.getHeight() * factor), true);
        }
    }


    /**
     * A null or recycled bitmap returns at once without touching savedImageUri, so it keeps
     * whatever value it held before.
     */
    public void saveBitmap(Bitmap source) throws Throwable {
        if (source == null || source.isRecycled())
            return;
        final String albumName = "Temp1";
        final File folder = new File(Environment.getExternalStorageDirectory() + "/" + albumName);
        folder.mkdirs();
        // Names the file Temp1_N.png with N from 0 to 999, e.g. Temp1_42.png; drawing the same N
        // again writes to the same file.
        final int rn = new Random().nextInt(1000);
        final File file = new File(folder, String.format("%s_%d.png", albumName, rn));
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(file);
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception ex) {
            final ContentValues image = new ContentValues(3);
            image.put(MediaStore.Images.Media.TITLE, albumName);
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            image.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            savedImageUri = Uri.fromFile(file.getAbsoluteFile());
            this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
            return;
        } catch (Throwable ex) {
        }
        // This media store registration runs after the try, unless the catch above has already
        // registered the file.
        final ContentValues image = new ContentValues(3);
        image.put(MediaStore.Images.Media.TITLE, albumName);
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        image.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        savedImageUri = Uri.fromFile(file.getAbsoluteFile());
        this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
    }

    /**
     * Takes a View only to fit the single-View form that click handlers use; the argument is
     * ignored.
     */
    public void saveImage(View v) {
        saveDone();
    }

    public void saveDone() {

        // Any zoom is reset before the capture scheduled below.
        if (imageview.isZoomed()) {
            imageview.resetZoom();
        }
        progressDialog = ProgressDialog.show(ActivityImageEraser.this, "Please Wait", "Image is saving");
        final Handler mHandler = new Handler();
        // The capture, save and result all run 1000 ms later on the main thread, while the
        // progress dialog is showing.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                bim = imageview.getBitmap();
                // When the view returns no bitmap, the drawing cache of paintlayout's first child
                // is used; that child is imageview because it was added at index 0.
                if (bim == null) {
                    // Fall back to the drawing cache of the displayed view
                    View view = ((RelativeLayout) findViewById(R.id.paintlayout)).getChildAt(0);
                    view.setDrawingCacheEnabled(true);
                    bim = view.getDrawingCache();
                }
                try {
                    // Failures inside saveBitmap are only printed; the method still builds the
                    // result and finishes.
                    saveBitmap(bim);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                Intent returnIntent = new Intent();
                returnIntent.putExtra("erase_image", savedImageUri.toString());
                // Returns result code 2 with the saved file's URI string under "erase_image",
                // taken from the savedImageUri that saveBitmap set.
                setResult(2, returnIntent);

                progressDialog.dismiss();


                finish();
            }
        }, 1000);
    }

    /**
     * Each call flips the bar between visible and invisible and swaps the brush icon to match.
     */
    public void showSlider(View view) {
        ImageButton brush = (ImageButton) findViewById(R.id.brush);
        if (seekBar.getVisibility() == View.VISIBLE) {
            seekBar.setVisibility(View.INVISIBLE);
            brush.setImageResource(R.drawable.brush);

        } else {
            seekBar.setVisibility(View.VISIBLE);
            brush.setImageResource(R.drawable.brush_1);
            // Showing always resets the range to 0-100 and the position to 30; a listener attached
            // on an earlier show is still present, so if the position was elsewhere this
            // setProgress pushes 30 to the brush.
            seekBar.setMax(100);
            seekBar.setProgress(30);
            seekBar.setVisibility(View.VISIBLE);
            // A fresh listener is attached on every show, replacing the previous one.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    slidervalue = progress;
                    // Passes the raw progress, 0 to 100, straight to the view as the brush size
                    // and keeps it in slidervalue.
                    imageview.setBrushSize(slidervalue);
                    System.out.println(".....333......." + slidervalue);

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver_share);
        super.onDestroy();
    }

    // coloring ad icons
    class AdColorCycler implements Runnable {
        final Handler handler;

        AdColorCycler(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Math.random() * 20 truncated gives i from 0 to 19; for 0 no case matches, so that
            // tick keeps the previous filter.
            final double offset = Math.random() * 20;
            final int i = (int) offset;
            // MULTIPLY tints the icon's pixels by the chosen color rather than replacing them.
            switch (i) {

                case 1:
                    admobNative.setColorFilter(Color.parseColor("#EF5350"), PorterDuff.Mode.MULTIPLY);
                    break;
                case 2:
                    admobNative.setColorFilter(Color.parseColor("#EC407A"), PorterDuff.Mode.MULTIPLY);
                    break;
                case 3:
                    admobNative.setColorFilter(Color.parseColor("#AB47BC"), PorterDuff.Mode.MULTIPLY);
                    break;
                case 4:
                    admobNative.setColorFilter(Color.parseColor("#7E57C2"), PorterDuff.Mode.MULTIPLY);
                    break;
                case 5:
                    admobNative.setColorFilter(Color.parseColor("#5C6BC0"), PorterDuff.Mode.MULTIPLY);
                    break;
                case 6:
                    admobNative.setColorFilter(Color.parseColor("#42A5F5"), PorterDuff.Mode.MULTIPLY);
                    break;
                case 7:
                    admobNative.setColorFilter(Color.parseColor("#29B6F6"), PorterDuff.Mode.MULTIPLY);
                    break;
                case 8:
                    admobNative.setColorFilter(Color.parseColor("#26C6DA"), PorterDuff.Mode.MULTIPLY);
                    break;
                case 9:
                    admobNative.setColorFilter(Color.parseColor("#26A69A"), PorterDuff.Mode.MULTIPLY);
                    break;
                case 10:
                    admobNative.setColorFilter(Color.parseColor("#66BB6A"), PorterDuff.Mode.MULTIPLY);
                    break;
                case 11:
                    admobNative.setColorFilter(Color.parseColor("#9CCC65"), PorterDuff.Mode.MULTIPLY);
                    break;
                case 12:
                    admobNative.setColorFilter(Color.parseColor("#D4E157"), PorterDuff.Mode.MULTIPLY);
                    break;
                case 13:
                    admobNative.setColorFilter(Color.parseColor("#FFEE58"), PorterDuff.Mode.MULTIPLY);
                    break;
                case 14:
                    admobNative.setColorFilter(Color.parseColor("#FFCA28"), PorterDuff.Mode.MULTIPLY);
                    break;
                case 15:
                    admobNative.setColorFilter(Color.parseColor("#FFA726"), PorterDuff.Mode.MULTIPLY);
                    break;
                case 16:
                    admobNative.setColorFilter(Color.parseColor("#FF7043"), PorterDuff.Mode.MULTIPLY);
                    break;
                case 17:
                    admobNative.setColorFilter(Color.parseColor("#8D6E63"), PorterDuff.Mode.MULTIPLY);
                    break;
                case 18:
                    admobNative.setColorFilter(Color.parseColor("#BDBDBD"), PorterDuff.Mode.MULTIPLY);
                    break;
                case 19:
                    admobNative.setColorFilter(Color.parseColor("#78909C"), PorterDuff.Mode.MULTIPLY);
                    break;
                case 20:
                    admobNative.setColorFilter(Color.parseColor("#7D9EC0"), PorterDuff.Mode.MULTIPLY);
                    break;
            }
            // invalidate makes the view redraw with the new filter.
            admobNative.invalidate();
            // Reschedules itself every 2000 ms on the same handler, so it keeps running until its
            // callbacks are removed from that handler.
            handler.postDelayed(this, 2000);
        }
    }
}

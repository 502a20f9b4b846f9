/*
 * Builds a mirror-collage editor screen. The picture whose URI arrives in the "image_Uri" extra is
 * decoded and trimmed by cropBitmap, and the result and a left-right flipped copy are loaded into
 * the image slots of twelve layouts, one of which is visible at a time. finalImage and
 * flipedBitmap are the shared state: each edit path (a flip tap, or a return from the eraser with
 * result code 2) replaces both and then calls SetImage to refresh every slot. A pinch zooms
 * ZoomPan_Layout and a drag pans it through scale, pan and touchPoint, and reset must run before
 * the first touch because it creates pan. Saving captures rootRelative as drawn, writes it as a
 * JPEG and moves on to ShareImage, while the eraser gets the current image through a PNG copy in
 * external /Temp.
 */
package com.norladex.echomirrormagic;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class ImageLayoutFrames extends AppCompatActivity {
    /**
     * Zoom factor applied to both axes of ZoomPan_Layout, where 1 means unzoomed. onTouchEvent
     * records a drag start on ACTION_DOWN only while this differs from 1.
     */
    private float scale = 1f;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * isScaling is true from onScaleBegin until the pointer-up that follows onScaleEnd, and
     * panning is blocked while it is set. endScalingNextUp records that onScaleEnd has fired, so
     * the next ACTION_POINTER_UP clears isScaling.
     */
    private boolean isScaling;
    private boolean endScalingNextUp;
    /**
     * pan holds the translation last applied by panView. It is measured from touchPoint, the raw
     * screen position of the last ACTION_DOWN seen while zoomed.
     */
    private PointF pan;
    private PointF touchPoint;
    RelativeLayout ZoomPan_Layout;

    /**
     * Static flags that eraseClick and saveClick set to 1. Nothing in this class sets them back to
     * 0, so once set they stay 1 for as long as the class stays loaded.
     */
    public static int btn_erase = 0;
    public static int btn_save = 0;

    HorizontalScrollView Frames_Scroll,background_scroll;
    /**
     * width and height are the size of the decoded source picture, read by cropBitmap. D_width and
     * D_height are the display size in pixels, used when sizing a background picked from the
     * gallery.
     */
    int width, height,D_width,D_height;
    AddIds addIds;

    ImageButton save,eraser,flip,background_button,mirror;

    String interstial;
    public static int fb_ads = 0;

    public static int admob_ads = 0;
    /**
     * image is the URI last decoded into finalImage. copyed_Image is set by saveBitmap to the file
     * URI of the PNG in /Temp, and eraseClick hands it to the eraser.
     */
    Uri image,copyed_Image,To_Share_Image;
    /**
     * finalImage is shown in most frame slots, and flipedBitmap is its mirror, shown in slots 4 to
     * 6 of frames 9 and 10. Every path in this class replaces the two together, so they stay
     * mirrors of each other.
     */
    Bitmap OriginalImage,finalImage,flipedBitmap;
    private InterstitialAd mInterstitialAd;
    RelativeLayout frame1,frame2,frame3,frame4,frame5,frame6,frame7,frame8 ,
            frame9,frame10,frame11,frame12,frame13,frame14;

    /**
     * Request code for the eraser activity. onActivityResult matches on it and then also requires
     * result code 2 before it replaces the images.
     */
    public static  int Request_Code=200;
    ProgressDialog progressDialog ;
    ImageView backgroundView,
            imageF1_1, imageF1_2, imageF1_3,imageF1_4,imageF1_5,imageF1_6,
            imageF2_1, imageF2_2, imageF2_3,imageF2_4,imageF2_5,imageF2_6,
            imageF3_1, imageF3_2, imageF3_3,imageF3_4,imageF3_5,
            imageF4_1, imageF4_2, imageF4_3,imageF4_4,imageF4_5,
            imageF5_1, imageF5_2, imageF5_3,imageF5_4,imageF5_5,imageF5_6,imageF5_7,imageF5_8,imageF5_9,
            imageF6_1, imageF6_2, imageF6_3,
            imageF7_1, imageF7_2, imageF7_3,
            imageF8_1, imageF8_2, imageF8_3,imageF8_4,imageF8_5,imageF8_6,imageF8_7,imageF8_8,imageF8_9,
            imageF9_1, imageF9_2, imageF9_3,imageF9_4,imageF9_5,imageF9_6,
            imageF10_1, imageF10_2, imageF10_3,imageF10_4,imageF10_5,imageF10_6,
            imageF11_1, imageF11_2, imageF11_3,imageF11_4,imageF11_5,imageF11_6,imageF11_7,imageF11_8,imageF11_9,
            imageF12_1, imageF12_2, imageF12_3,imageF12_4,imageF12_5,imageF12_6,imageF12_7,imageF12_8,imageF12_9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, which is why these window
        // calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_image_layout_frames);

        addIds = new AddIds();
        interstial = addIds.getInterstial();
        // The interstitial starts loading here and is checked once, four seconds later. If it has
        // not finished loading by then, this code does not show it.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(interstial);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        }, 4000);

        Frames_Scroll=(HorizontalScrollView)findViewById(R.id.Frames_Scroll)  ;
        Frames_Scroll.setVisibility(View.INVISIBLE);
        // InitilizeViews fills the frame and image-slot fields, so it must run before SetImage
        // below. It also leaves only frame1 visible.
        InitilizeViews();

        background_scroll=(HorizontalScrollView)findViewById(R.id.backgrounds)  ;
        background_scroll.setVisibility(View.INVISIBLE);

        // The stream is opened through the ContentResolver, so both content: and file: URIs passed
        // as the string extra can be read.
        image=Uri.parse ( getIntent().getStringExtra("image_Uri") );
        InputStream imageStream= null;
        try {
            imageStream = getContentResolver().openInputStream(image);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        OriginalImage= BitmapFactory.decodeStream(imageStream);
        Glob.closeStream(imageStream);

        width= OriginalImage.getWidth();
        height= OriginalImage.getHeight();

        // Display size in physical pixels. It is later the target size for a landscape background
        // chosen from the gallery.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        D_width =  displayMetrics.widthPixels;
        D_height =  displayMetrics.heightPixels;

        // cropBitmap() reads the width and height fields, so they must be assigned first from
        // OriginalImage. If the intent's image_Uri cannot be opened or decoded, OriginalImage is
        // null and getWidth() throws.
        finalImage=cropBitmap();

        try {
            // saveBitmap() is what sets copyed_Image. eraseClick saves finalImage again, so that
            // each eraser opens on what the frames show now.
            saveBitmap(finalImage);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        save=(ImageButton)findViewById( R.id.save );
        eraser=(ImageButton)findViewById( R.id.eraser );
        flip=(ImageButton)findViewById( R.id.flip );
        mirror=(ImageButton)findViewById( R.id.mirror );
        background_button=(ImageButton)findViewById( R.id.backgrond_button );

        ZoomPan_Layout=(RelativeLayout) findViewById(R.id.ZoomPan_Layout);
        ImageButton close_zoom_pan=(ImageButton)findViewById(R.id.close_zoom_pan) ;
        // The close button only hides itself, through the zoomClick that holds it.
        close_zoom_pan.setOnClickListener(new zoomClick(close_zoom_pan));

        // flipedBitmap is made from the cropped finalImage, so the mirror slots show the same
        // crop. It has to exist before SetImage, which puts it into frames 9 and 10.
        flipedBitmap = flip(finalImage);
        SetImage();


        save.setOnClickListener(new saveClick());
        eraser.setOnClickListener(new eraseClick());
        mirror.setOnClickListener(new mirrorClick());
        background_button.setOnClickListener(new bgClick());
        flip.setOnClickListener(new flipClick());

        // The detector only sees the events that onTouchEvent passes to it, which are the touches
        // the activity receives that no child view has consumed.
        scaleGestureDetector = new ScaleGestureDetector(this, new ExampleScaleGestureListener());


        // reset creates the pan object and sets a neutral zoom. onTouchEvent and panView both
        // dereference pan, so this must run before any touch arrives.
        reset();
    }

    /**
     * Stretches the input to exactly newWidth by newHeight through a scale matrix, so the aspect
     * ratio is not kept. For example, 400 by 300 to 200 by 200 scales x by 0.5 and y by about
     * 0.667. The input bitmap is recycled here, so callers must use only the returned one.
     */
    public Bitmap getResizedBitmap(Bitmap OriginalImage, int newWidth, int newHeight) {
        int width = OriginalImage.getWidth();
        int height = OriginalImage.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(OriginalImage, 0, 0, width, height, matrix, false);
        OriginalImage.recycle();

        return resizedBitmap;
    }


    /**
     * Turns pinch gestures into fixed steps of scale. It also opens and closes the isScaling
     * window that onTouchEvent uses to suppress panning.
     */
    private class ExampleScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

        private static final float SCALE_SPEED = 0.02f;

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Scaling is not ended here. onTouchEvent clears isScaling at the next pointer-up, so
            // a finger still down after the pinch does not start a pan.
            endScalingNextUp = true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {

            // The pivot is set once per pinch from the focus point, so the zoom grows around where
            // the pinch began. Later movement of the focus does not move the pivot.
            setPivot(detector.getFocusX(), detector.getFocusY());
            isScaling = true;
            endScalingNextUp = false;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            isScaling = true;
            endScalingNextUp = false;


            // The step is a fixed 0.02 per onScale callback, whatever the size of the scale
            // factor. Pinch speed therefore depends on how often callbacks arrive. Pinching in
            // stops one step above 0, so the frame never vanishes or turns over.
            if (detector.getScaleFactor() < 1 && scale > 2 * SCALE_SPEED) {

                scale = scale - SCALE_SPEED;
            }else if (detector.getScaleFactor() > 1) {

                scale = scale + SCALE_SPEED;
            }

            // The same factor goes to both axes. Starting at 1.0, five enlarging callbacks give
            // 1.1, and five shrinking ones from there return to 1.0.
            scaleView();

            return true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the scale detector first so it can track multiple pointers. The same
        // event then drives panning below.
        scaleGestureDetector.onTouchEvent(event);

        // Raw screen coordinates are used, so the offset does not shift as ZoomPan_Layout itself
        // moves under the finger.
        float x = event.getRawX();
        float y = event.getRawY();
        System.out.println("X_val"+x+"Y_val"+y);

        // A drag can only be started by an ACTION_DOWN while zoomed in or out. At scale 1 the down
        // point is not recorded.
        if (scale != 1 && !isScaling) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchPoint = new PointF(x,y);
                System.out.println("X_val_sca"+x+"Y_val_sca"+y);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && touchPoint != null) {
                // The offset is measured from the down point and not added to the previous
                // translation. Down at (100, 200) then move to (130, 180) gives a translation of
                // (30, -20), and a later drag starts again from its own down point.
                pan.x = x - (touchPoint.x) ;
                pan.y = y -(touchPoint.y) ;
                System.out.println("X_val_pan"+x+"Y_val_pan"+y);
                panView();
            }
        }

        // touchPoint is set only while zoomed, but once set, this block pans on every ACTION_MOVE
        // at any scale, except during a pinch. Both blocks above and here apply the same absolute
        // offset, so a move while zoomed sets the same translation twice.
        if (event.getAction() == MotionEvent.ACTION_MOVE && touchPoint != null && !isScaling) {

            pan.x = x - (touchPoint.x) ;
            pan.y = y - (touchPoint.y) ;
            panView();
        }


        // Scaling ends only on the first ACTION_POINTER_UP after onScaleEnd, whichever finger
        // lifts: getActionMasked() drops the pointer index.
        if (isScaling && endScalingNextUp) {
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                endScalingNextUp = false;
                isScaling = false;
            }
        }

        // Returning true reports every event as handled to the Activity, including events the
        // blocks above ignored.
        return true;
    }

    /**
     * Sets the point around which setScaleX and setScaleY grow ZoomPan_Layout, given in that
     * view's own pixel coordinates.
     */
    private void setPivot(float cx, float cy) {
        ZoomPan_Layout.setPivotX(cx );
        ZoomPan_Layout.setPivotY(cy );
    }

    /**
     * Both axes get the same factor, so the layout keeps its proportions while it grows or shrinks
     * around the current pivot.
     */
    private void scaleView() {
        ZoomPan_Layout.setScaleX(scale);
        ZoomPan_Layout.setScaleY(scale);

    }

    /**
     * The translation is in pixels on top of the layout's position. pan is applied as it stands,
     * with no limits, so the layout can be moved partly or fully off screen.
     */
    private void panView() {
        ZoomPan_Layout.setTranslationX(pan.x);
        ZoomPan_Layout.setTranslationY(pan.y);
    }

    /**
     * Returns zoom and pan to neutral: pivot at the top-left corner, scale 1, zero translation,
     * and no pinch in progress.
     */
    private void reset() {
        setPivot(0, 0);
        scale = 1;
        scaleView();

        pan = new PointF(0, 0);
        panView();

        isScaling = false;
    }

    /**
     * Hides only the button it was built with. The scale and pan of ZoomPan_Layout are left as
     * they are.
     */
    class zoomClick implements View.OnClickListener{
        final ImageButton closeZoomPan;

        zoomClick(ImageButton closeZoomPan) {
            this.closeZoomPan = closeZoomPan;
        }

        @Override
        public void onClick(View v) {
            closeZoomPan.setVisibility( View.INVISIBLE );
        }
    }

    /**
     * Both bitmaps are flipped, so frames 9 and 10 still show finalImage next to its mirror, and a
     * second tap restores the first orientation. Each call builds new bitmaps instead of changing
     * the old ones.
     */
    class flipClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            finalImage =  flip(finalImage);
            flipedBitmap =  flip(flipedBitmap);
            SetImage();
        }
    }

    /**
     * Opens or closes the background strip and always closes the frame strip, so at most one strip
     * is open after a tap. The two icons are swapped to mark the background panel as the active
     * one.
     */
    class bgClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            mirror.setImageResource( R.drawable.mirror );
            Frames_Scroll.setVisibility(View.INVISIBLE);
            background_button.setImageResource( R.drawable.background_i_2);
            if(background_scroll.getVisibility()==View.INVISIBLE){
                background_scroll.setVisibility(View.VISIBLE);
            }else {
                background_scroll.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Does the same as bgClick for the frame strip. The mirror icon is set to its coloured form in
     * both branches, so it stays coloured even when the strip closes.
     */
    class mirrorClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            background_scroll.setVisibility(View.INVISIBLE);
            mirror.setImageResource( R.drawable.mirror_color );
            background_button.setImageResource( R.drawable.background);
            if(Frames_Scroll.getVisibility()==View.INVISIBLE){
                Frames_Scroll.setVisibility(View.VISIBLE);
            }else {
                Frames_Scroll.setVisibility(View.INVISIBLE);
                mirror.setImageResource( R.drawable.mirror_color );
            }
        }
    }

    /**
     * saveBitmap runs first so that copyed_Image points at a fresh PNG of the current finalImage,
     * which also deletes the older files in /Temp. The edited result returns through
     * onActivityResult under Request_Code.
     */
    class eraseClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            btn_erase =1;
            background_button.setImageResource( R.drawable.background);
            mirror.setImageResource( R.drawable.mirror );
            try {
                saveBitmap(finalImage);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            Intent passUriImage = new Intent(ImageLayoutFrames.this,ActivityImageEraser.class);
            passUriImage.putExtra( "image_Uri",copyed_Image.toString() );

            startActivityForResult(passUriImage,Request_Code);
        }
    }

    /**
     * saveImage only schedules the capture, so btn_save is already 1 by the time the saving
     * runnable executes.
     */
    class saveClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            background_button.setImageResource( R.drawable.background);
            mirror.setImageResource( R.drawable.mirror );
            saveImage();
            btn_save=1;
        }
    }

    /**
     * Takes the screenshot, saves it, moves to ShareImage and closes this activity. The dialog is
     * dismissed last, still inside the same main-thread callback. If the save fails, it stays.
     */
    class saving implements Runnable {
        @Override
        public void run() {
            try {
                // A failure during capture or save is printed and shown, and this screen stays
                // open.
                saveImage( getScreenShot() );
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                Toast.makeText(ImageLayoutFrames.this, "Image is not saved", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                return;
            }
            // No extras are passed to ShareImage. The saved path is left in the static fields
            // imagePath and urlForShareImage.
            startActivity(new Intent( ImageLayoutFrames.this ,ShareImage.class ));
            finish();
            progressDialog.dismiss();
        }
    }

    /**
     * The dialog appears at once, and the capture runs one second later on the main thread through
     * a Handler created on that thread. The saving runnable is what dismisses the dialog.
     */
    public void saveImage(){
        progressDialog = ProgressDialog.show(this,"Please Wait","Image is saving");
        new Handler().postDelayed(new saving(), 1000);
    }



    /**
     * Opens a picker for images. The result comes back under IMAGE_GALLERY_REQUEST and becomes the
     * background only if the picture is wider than it is tall.
     */
    public void openGallery(View view) {
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setDataAndType(Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()), "image/*");
        startActivityForResult(pick, IMAGE_GALLERY_REQUEST);
    }

    /**
     * Puts finalImage in every slot of every frame, with flipedBitmap in slots 4 to 6 of frames 9
     * and 10, then sets opacities. Hidden frames are refreshed too, so switching frames later
     * needs no further call.
     */
    public void SetImage(){

        imageF1_1.setImageBitmap(finalImage);
        imageF1_2.setImageBitmap(finalImage);
        imageF1_3.setImageBitmap(finalImage);
        imageF1_4.setImageBitmap(finalImage);
        imageF1_5.setImageBitmap(finalImage);
        imageF1_6.setImageBitmap(finalImage);

        imageF2_1.setImageBitmap(finalImage);
        imageF2_2.setImageBitmap(finalImage);
        imageF2_3.setImageBitmap(finalImage);
        imageF2_4.setImageBitmap(finalImage);
        imageF2_5.setImageBitmap(finalImage);
        imageF2_6.setImageBitmap(finalImage);

        imageF3_1.setImageBitmap(finalImage);
        imageF3_2.setImageBitmap(finalImage);
        imageF3_3.setImageBitmap(finalImage);
        imageF3_4.setImageBitmap(finalImage);
        imageF3_5.setImageBitmap(finalImage);

        imageF4_1.setImageBitmap(finalImage);
        imageF4_2.setImageBitmap(finalImage);
        imageF4_3.setImageBitmap(finalImage);
        imageF4_4.setImageBitmap(finalImage);
        imageF4_5.setImageBitmap(finalImage);

        imageF5_1.setImageBitmap(finalImage);
        imageF5_2.setImageBitmap(finalImage);
        imageF5_3.setImageBitmap(finalImage);
        imageF5_4.setImageBitmap(finalImage);
        imageF5_5.setImageBitmap(finalImage);
        imageF5_6.setImageBitmap(finalImage);
        imageF5_7.setImageBitmap(finalImage);
        imageF5_8.setImageBitmap(finalImage);
        imageF5_9.setImageBitmap(finalImage);

        imageF6_1.setImageBitmap(finalImage);
        imageF6_2.setImageBitmap(finalImage);
        imageF6_3.setImageBitmap(finalImage);

        imageF7_1.setImageBitmap(finalImage);
        imageF7_2.setImageBitmap(finalImage);
        imageF7_3.setImageBitmap(finalImage);

        imageF8_1.setImageBitmap(finalImage);
        imageF8_2.setImageBitmap(finalImage);
        imageF8_3.setImageBitmap(finalImage);
        imageF8_4.setImageBitmap(finalImage);
        imageF8_5.setImageBitmap(finalImage);
        imageF8_6.setImageBitmap(finalImage);
        imageF8_7.setImageBitmap(finalImage);
        imageF8_8.setImageBitmap(finalImage);
        imageF8_9.setImageBitmap(finalImage);

        imageF9_1.setImageBitmap(finalImage);
        imageF9_2.setImageBitmap(finalImage);
        imageF9_3.setImageBitmap(finalImage);
        imageF9_4.setImageBitmap(flipedBitmap);
        imageF9_5.setImageBitmap(flipedBitmap);
        imageF9_6.setImageBitmap(flipedBitmap);

        imageF10_1.setImageBitmap(finalImage);
        imageF10_2.setImageBitmap(finalImage);
        imageF10_3.setImageBitmap(finalImage);
        imageF10_4.setImageBitmap(flipedBitmap);
        imageF10_5.setImageBitmap(flipedBitmap);
        imageF10_6.setImageBitmap(flipedBitmap);

        imageF11_1.setImageBitmap(finalImage);
        imageF11_2.setImageBitmap(finalImage);
        imageF11_3.setImageBitmap(finalImage);
        imageF11_4.setImageBitmap(finalImage);
        imageF11_5.setImageBitmap(finalImage);
        imageF11_6.setImageBitmap(finalImage);
        imageF11_7.setImageBitmap(finalImage);
        imageF11_8.setImageBitmap(finalImage);
        imageF11_9.setImageBitmap(finalImage);

        imageF12_1.setImageBitmap(finalImage);
        imageF12_2.setImageBitmap(finalImage);
        imageF12_3.setImageBitmap(finalImage);
        imageF12_4.setImageBitmap(finalImage);
        imageF12_5.setImageBitmap(finalImage);
        imageF12_6.setImageBitmap(finalImage);
        imageF12_7.setImageBitmap(finalImage);
        imageF12_8.setImageBitmap(finalImage);
        imageF12_9.setImageBitmap(finalImage);

        // This alpha is on a 0 to 255 scale. Frames 1 to 4 fade from the first copy toward the
        // last: for example, frame 1 goes 240, 210, 167, 127, 100 after a first slot that is left
        // untouched. Frame 5 runs the other way, faintest first. Frames with no line here get no
        // alpha from this method.
        imageF1_2.setAlpha(240);
        imageF1_3.setAlpha(210);
        imageF1_4.setAlpha(167);
        imageF1_5.setAlpha(127);
        imageF1_6.setAlpha(100);

        imageF2_2.setAlpha(240);
        imageF2_3.setAlpha(210);
        imageF2_4.setAlpha(167);
        imageF2_5.setAlpha(127);
        imageF2_6.setAlpha(127);

        imageF3_2.setAlpha(240);
        imageF3_3.setAlpha(210);
        imageF3_4.setAlpha(127);
        imageF3_5.setAlpha(100);

        imageF4_2.setAlpha(240);
        imageF4_3.setAlpha(210);
        imageF4_4.setAlpha(127);
        imageF4_5.setAlpha(100);

        imageF5_1.setAlpha(127);
        imageF5_2.setAlpha(180);
        imageF5_3.setAlpha(180);
        imageF5_4.setAlpha(210);
        imageF5_5.setAlpha(210);
        imageF5_6.setAlpha(240);
        imageF5_6.setAlpha(240);

        imageF8_4.setAlpha(220);
        imageF8_5.setAlpha(220);
        imageF8_6.setAlpha(180);
        imageF8_7.setAlpha(180);
        imageF8_8.setAlpha(127);
        imageF8_9.setAlpha(127);
    }

    /**
     * Looks up the twelve frame containers and their image slots and shows only frame1.
     * backgroundView starts on background_1 until SetBackground or the gallery replaces it.
     */
    public void InitilizeViews(){

        frame1=(RelativeLayout)findViewById(R.id.First_Frame);
        frame2=(RelativeLayout)findViewById(R.id.Second_Frame);
        frame3=(RelativeLayout)findViewById(R.id.Third_Frame);
        frame4=(RelativeLayout)findViewById(R.id.Fourth_Frame);
        frame5=(RelativeLayout)findViewById(R.id.Five_Frame);
        frame6=(RelativeLayout)findViewById(R.id.Sixth_Frame);
        frame7=(RelativeLayout)findViewById(R.id.Seven_Frame);
        frame8=(RelativeLayout)findViewById(R.id.Eight_Frame);
        frame9=(RelativeLayout)findViewById(R.id.Nine_Frame);
        frame10=(RelativeLayout)findViewById(R.id.Ten_Frame);
        frame11=(RelativeLayout)findViewById(R.id.Leven_Frame);
        frame12=(RelativeLayout)findViewById(R.id.Twelve_Frame);

        frame1.setVisibility(View.VISIBLE);
        frame2.setVisibility(View.INVISIBLE);
        frame3.setVisibility(View.INVISIBLE);
        frame4.setVisibility(View.INVISIBLE);
        frame5.setVisibility(View.INVISIBLE);
        frame6.setVisibility(View.INVISIBLE);
        frame7.setVisibility(View.INVISIBLE);
        frame8.setVisibility(View.INVISIBLE);
        frame9.setVisibility(View.INVISIBLE);
        frame10.setVisibility(View.INVISIBLE);
        frame11.setVisibility(View.INVISIBLE);
        frame12.setVisibility(View.INVISIBLE);

        backgroundView=(ImageView)findViewById(R.id.background);
        backgroundView.setImageResource(R.drawable.background_1);

        imageF1_1=(ImageView)findViewById(R.id.imagef1_1)  ;
        imageF1_2=(ImageView)findViewById(R.id.imagef1_2)  ;
        imageF1_3=(ImageView)findViewById(R.id.imagef1_3)  ;
        imageF1_4=(ImageView)findViewById(R.id.imagef1_4)  ;
        imageF1_5=(ImageView)findViewById(R.id.imagef1_5)  ;
        imageF1_6=(ImageView)findViewById(R.id.imagef1_6)  ;

        imageF2_1=(ImageView)findViewById(R.id.imagef2_1)  ;
        imageF2_2=(ImageView)findViewById(R.id.imagef2_2)  ;
        imageF2_3=(ImageView)findViewById(R.id.imagef2_3)  ;
        imageF2_4=(ImageView)findViewById(R.id.imagef2_4)  ;
        imageF2_5=(ImageView)findViewById(R.id.imagef2_5)  ;
        imageF2_6=(ImageView)findViewById(R.id.imagef2_6)  ;

        imageF3_1=(ImageView)findViewById(R.id.imagef3_1)  ;
        imageF3_2=(ImageView)findViewById(R.id.imagef3_2)  ;
        imageF3_3=(ImageView)findViewById(R.id.imagef3_3)  ;
        imageF3_4=(ImageView)findViewById(R.id.imagef3_4)  ;
        imageF3_5=(ImageView)findViewById(R.id.imagef3_5)  ;

        imageF4_1=(ImageView)findViewById(R.id.imagef4_1)  ;
        imageF4_2=(ImageView)findViewById(R.id.imagef4_2)  ;
        imageF4_3=(ImageView)findViewById(R.id.imagef4_3)  ;
        imageF4_4=(ImageView)findViewById(R.id.imagef4_4)  ;
        imageF4_5=(ImageView)findViewById(R.id.imagef4_5)  ;

        imageF5_1=(ImageView)findViewById(R.id.imagef5_1)  ;
        imageF5_2=(ImageView)findViewById(R.id.imagef5_2)  ;
        imageF5_3=(ImageView)findViewById(R.id.imagef5_3)  ;
        imageF5_4=(ImageView)findViewById(R.id.imagef5_4)  ;
        imageF5_5=(ImageView)findViewById(R.id.imagef5_5)  ;
        imageF5_6=(ImageView)findViewById(R.id.imagef5_6)  ;
        imageF5_7=(ImageView)findViewById(R.id.imagef5_7)  ;
        imageF5_8=(ImageView)findViewById(R.id.imagef5_8)  ;
        imageF5_9=(ImageView)findViewById(R.id.imagef5_9)  ;

        imageF6_1=(ImageView)findViewById(R.id.imagef6_1)  ;
        imageF6_2=(ImageView)findViewById(R.id.imagef6_2)  ;
        imageF6_3=(ImageView)findViewById(R.id.imagef6_3)  ;

        imageF7_1=(ImageView)findViewById(R.id.imagef7_1)  ;
        imageF7_2=(ImageView)findViewById(R.id.imagef7_2)  ;
        imageF7_3=(ImageView)findViewById(R.id.imagef7_3)  ;

        imageF8_1=(ImageView)findViewById(R.id.imagef8_1)  ;
        imageF8_2=(ImageView)findViewById(R.id.imagef8_2)  ;
        imageF8_3=(ImageView)findViewById(R.id.imagef8_3)  ;
        imageF8_4=(ImageView)findViewById(R.id.imagef8_4)  ;
        imageF8_5=(ImageView)findViewById(R.id.imagef8_5)  ;
        imageF8_6=(ImageView)findViewById(R.id.imagef8_6)  ;
        imageF8_7=(ImageView)findViewById(R.id.imagef8_7)  ;
        imageF8_8=(ImageView)findViewById(R.id.imagef8_8)  ;
        imageF8_9=(ImageView)findViewById(R.id.imagef8_9)  ;

        imageF9_1=(ImageView)findViewById(R.id.imagef9_1)  ;
        imageF9_2=(ImageView)findViewById(R.id.imagef9_2)  ;
        imageF9_3=(ImageView)findViewById(R.id.imagef9_3)  ;
        imageF9_4=(ImageView)findViewById(R.id.imagef9_4)  ;
        imageF9_5=(ImageView)findViewById(R.id.imagef9_5)  ;
        imageF9_6=(ImageView)findViewById(R.id.imagef9_6)  ;

        imageF10_1=(ImageView)findViewById(R.id.imagef10_1)  ;
        imageF10_2=(ImageView)findViewById(R.id.imagef10_2)  ;
        imageF10_3=(ImageView)findViewById(R.id.imagef10_3)  ;
        imageF10_4=(ImageView)findViewById(R.id.imagef10_4)  ;
        imageF10_5=(ImageView)findViewById(R.id.imagef10_5)  ;
        imageF10_6=(ImageView)findViewById(R.id.imagef10_6)  ;

        imageF11_1=(ImageView)findViewById(R.id.imagef11_1)  ;
        imageF11_2=(ImageView)findViewById(R.id.imagef11_2)  ;
        imageF11_3=(ImageView)findViewById(R.id.imagef11_3)  ;
        imageF11_4=(ImageView)findViewById(R.id.imagef11_4)  ;
        imageF11_5=(ImageView)findViewById(R.id.imagef11_5)  ;
        imageF11_6=(ImageView)findViewById(R.id.imagef11_6)  ;
        imageF11_7=(ImageView)findViewById(R.id.imagef11_7)  ;
        imageF11_8=(ImageView)findViewById(R.id.imagef11_8)  ;
        imageF11_9=(ImageView)findViewById(R.id.imagef11_9)  ;

        imageF12_1=(ImageView)findViewById(R.id.imagef12_1)  ;
        imageF12_2=(ImageView)findViewById(R.id.imagef12_2)  ;
        imageF12_3=(ImageView)findViewById(R.id.imagef12_3)  ;
        imageF12_4=(ImageView)findViewById(R.id.imagef12_4)  ;
        imageF12_5=(ImageView)findViewById(R.id.imagef12_5)  ;
        imageF12_6=(ImageView)findViewById(R.id.imagef12_6)  ;
        imageF12_7=(ImageView)findViewById(R.id.imagef12_7)  ;
        imageF12_8=(ImageView)findViewById(R.id.imagef12_8)  ;
        imageF12_9=(ImageView)findViewById(R.id.imagef12_9)  ;
    }

    /**
     * Chooses the background drawable from the id of the tapped view. An id with no matching case
     * leaves the background unchanged.
     */
    public void SetBackground( View view){
        switch (view.getId()) {
            case R.id.backgrond1:
                Log.e("Background", "Background_1");
                backgroundView.setImageResource(R.drawable.background_1);
                break;
            case R.id.backgrond2:
                Log.e("Background", "Background_2");
                backgroundView.setImageResource(R.drawable.background_2);
                break;
            case R.id.backgrond3:
                Log.e("Background", "Background_3");
                backgroundView.setImageResource(R.drawable.background_3);
                break;
            case R.id.backgrond4:
                Log.e("Background", "Background_4");
                backgroundView.setImageResource(R.drawable.background_4);
                break;
            case R.id.backgrond5:
                Log.e("Background", "Background_5");
                backgroundView.setImageResource(R.drawable.background_5);
                break;
            case R.id.backgrond6:
                Log.e("Background", "Background_6");
                backgroundView.setImageResource(R.drawable.background_6);
                break;
            case R.id.backgrond7:
                Log.e("Background", "Background_7");
                backgroundView.setImageResource(R.drawable.background_7);
                break;
            case R.id.backgrond8:
                Log.e("Background", "Background_8");
                backgroundView.setImageResource(R.drawable.background_8);
                break;
            case R.id.backgrond9:
                Log.e("Background", "Background_9");
                backgroundView.setImageResource(R.drawable.background_9);
                break;
            case R.id.backgrond10:
                Log.e("Background", "Background_10");
                backgroundView.setImageResource(R.drawable.background_10);
                break;
            case R.id.backgrond11:
                Log.e("Background", "Background_11");
                backgroundView.setImageResource(R.drawable.background_11);
                break;
        }
    }

    /**
     * The drawing-cache copy is used only for its width and height. The returned picture is a
     * fresh ARGB_8888 bitmap that rootRelative draws itself into, so the visible frame, the
     * background, and the zoom and pan of its children appear as they are on screen.
     */
    public Bitmap getScreenShot(){
        View view = findViewById(R.id.rootRelative);
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        Bitmap screenShot = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screenShot));
        return screenShot;
    }



    /**
     * Writes the bitmap as a PNG into external /Temp after deleting every file already there. It
     * then registers the file with MediaStore and points copyed_Image at it. A null or recycled
     * bitmap still empties the folder, but nothing is written and copyed_Image keeps its old
     * value.
     */
    public void saveBitmap(Bitmap bitmap) throws Throwable {
        String[] children;
        File dir = new File(Environment.getExternalStorageDirectory() + "/Temp"  );
        if (dir.isDirectory())     {
            children = dir.list();
            for (String child : children) {
                new File(dir, child).delete();              }           }

        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        FileOutputStream out=null;
        File folderPath = new File(Environment.getExternalStorageDirectory() + "/Temp"  );
        if (!folderPath.exists()) { folderPath.mkdirs(); }
        File imageFile = null;
        Random rand = new Random();
        // The name is Temp_n.png with n from 0 to 999, for example Temp_42.png. If a file with
        // that name is still present, it is deleted and created empty before the stream opens it.
        int n = rand.nextInt(1000);
        imageFile = new File(folderPath, String.format("%s_%d.png", "Temp", n));
        if (imageFile.exists()) {  if (imageFile.delete()) {
            try { imageFile.createNewFile();
            } catch (IOException e) { e.printStackTrace(); }            }
        }
        try {
            out = new FileOutputStream(imageFile  );
            bitmap.compress(Bitmap.CompressFormat.PNG, 100,out);
            out.close();
        } catch (Exception e ) {
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "Temp");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
            copyed_Image = Uri.fromFile(imageFile.getAbsoluteFile());
            getContentResolver().insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            System.out.println("imageFile" + imageFile);
            return;
        } catch (Throwable ignore) {  }
        // The MediaStore row carries the absolute path in the DATA column, the title "Temp" and
        // the PNG type. The URI returned by insert is not kept; copyed_Image is the plain file URI
        // instead.
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Images.Media.TITLE, "Temp");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
        copyed_Image = Uri.fromFile(imageFile.getAbsoluteFile());
        getContentResolver().insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values );
        System.out.println("imageFile"+imageFile);
    }

    /**
     * Path of the last JPEG written by saveImage(Bitmap). Both fields get the same string, and
     * because they are static they can still be read after this activity finishes.
     */
    public static String imagePath,urlForShareImage;

    /**
     * Saves the JPEG under Glob.Edit_Folder_name in external storage. The path is kept in the
     * static fields, which outlive this activity; the caller finishes right after saving. A failed
     * write is thrown on to the caller.
     */
    private void saveImage(Bitmap image) throws IOException {
        Log.v("TAG","saveImageInCache is called");
        File filepath = Environment.getExternalStorageDirectory();
        File dir = new File(filepath.getAbsolutePath() + "/" + Glob.Edit_Folder_name);
        dir.mkdirs();

        // The pattern gives names in the form yyyyMMdd_HHmmss.jpeg. Two saves within the same
        // second get the same name, and the second one overwrites the first file.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");

        String currentDateandTime = sdf.format(new Date());

        String FileName = currentDateandTime + ".jpeg";

        File file = new File(dir, FileName);
        String uri = "file://" + filepath.getAbsolutePath() + "/" + Glob.Edit_Folder_name
                + "/" + FileName;
        imagePath = filepath.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/"
                + FileName;
        urlForShareImage=imagePath;
        Log.d("cache uri=", uri);

        try {
            FileOutputStream out = new FileOutputStream(file);
            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The media-scanner broadcast asks the system to index the new file so that gallery
            // apps can list it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(file)));

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Request code for the background picker, distinct from Request_Code (200), so
     * onActivityResult can tell the two results apart.
     */
    private final static int  IMAGE_GALLERY_REQUEST = 20;



    /**
     * Mirrors the picture left to right: preScale(-1, 1) negates x, and createBitmap returns a new
     * bitmap of the same width and height, so the input can still be shown. The result's density
     * is set to DisplayMetrics.DENSITY_DEFAULT, which is 160.
     */
    public Bitmap flip(Bitmap OriginalImage )
    {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        Bitmap flipedimage = Bitmap.createBitmap(OriginalImage, 0, 0, OriginalImage.getWidth(),
                OriginalImage.getHeight(), matrix, false);
        flipedimage.setDensity(DisplayMetrics.DENSITY_DEFAULT);

        return flipedimage;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from the eraser is handled. Any other result code keeps the current
        // images and files.
        if (requestCode == Request_Code ) {
            if (resultCode==2){
                // The eraser returns its image URI as a string in "erase_image". The decoded
                // bitmap replaces finalImage directly, without passing through cropBitmap again.
                image=Uri.parse ( data.getStringExtra("erase_image") );
                InputStream imageStream= null;
                try {
                    imageStream = getContentResolver().openInputStream(image);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // flipedBitmap is made again, so frames 9 and 10 mirror the erased image.
                finalImage= BitmapFactory.decodeStream(imageStream);
                Glob.closeStream(imageStream);
                flipedBitmap = flip(finalImage);
                SetImage();
                // Files in external /Temp1 are deleted once the erased image has been read in. If
                // the folder does not exist, this step is skipped.
                File dir = new File(Environment.getExternalStorageDirectory() + "/Temp1");
                if (dir.isDirectory()) {
                    String[] children = dir.list();
                    for (String child : children) {
                        new File(dir, child).delete();
                    }
                }

            }
        } else if (requestCode == IMAGE_GALLERY_REQUEST && resultCode == RESULT_OK) {
            InputStream inputStream = null;
            try {
                inputStream = getContentResolver().openInputStream(data.getData());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // decodeStream yields null when the stream could not be opened or the data is not a
            // readable image, and that case ends with the toast below.
            Bitmap background_image = BitmapFactory.decodeStream(inputStream);
            Glob.closeStream(inputStream);
            if (background_image == null) {
                Toast.makeText(this, "Image could not be opened", Toast.LENGTH_SHORT).show();
                return;
            }

            int b_width = background_image.getWidth();
            int b_height = background_image.getHeight();

            // Only landscape pictures are accepted. A square or portrait picture gets the toast,
            // and the current background stays.
            if(b_width > b_height){

                // Shrinks both sides by ten percent, truncating each time, until both fit the
                // display. For example, 2000 by 1500 on a 1080 by 1920 display ends at 1062 by 795
                // after six passes.
                while ( b_width > D_width || b_height > D_height){
                    b_width = ((int) (b_width*0.9));
                    b_height = ((int) (b_height*0.9));
                }

                // For any positive size each quotient here is 1, so the target becomes the
                // display's width and height. createScaledBitmap below stretches the picture to
                // that size with filtering.
                b_width = (b_width/b_width)*D_width;
                b_height = (b_height/b_height)*D_height;

                Bitmap final_image = Bitmap.createScaledBitmap(background_image, b_width,b_height, true );
                backgroundView.setImageBitmap(final_image);
            }else {
                Toast.makeText(this, "Incompatable Image !!! Width should be greater that height.", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Makes a bitmap 80 percent as wide and 70 percent as tall as the source, then draws the whole
     * source scaled into a 90 by 90 percent rectangle at the top-left, so the top-left part of the
     * shrunken picture remains. For a 1000 by 800 source, the canvas is 800 by 560 and the picture
     * is drawn at 900 by 720, so the right 100 and bottom 160 pixels of that drawing are cut. A
     * source narrower or shorter than 2 pixels gives a zero side, which createBitmap rejects.
     */
    private Bitmap cropBitmap() {


        System.out.println();
        Bitmap bmOverlay = Bitmap.createBitmap((int)(width*0.8), (int)(height*.7) , Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(OriginalImage, null, new Rect(0,0,  (int)(width*0.9),(int)(height*.9))   ,new Paint());

        return bmOverlay;
    }


    /**
     * Shows the frame matching the tapped view and hides the other eleven, so only one of frame1
     * to frame12 is visible after any matching tap. An id outside frame1 to frame12 changes
     * nothing.
     */
    public void OnClickFrames( View view ) {
        switch (view.getId()) {
            case R.id.frame1:

                frame1.setVisibility(View.VISIBLE);
                frame2.setVisibility(View.INVISIBLE);
                frame3.setVisibility(View.INVISIBLE);
                frame4.setVisibility(View.INVISIBLE);
                frame5.setVisibility(View.INVISIBLE);
                frame6.setVisibility(View.INVISIBLE);
                frame7.setVisibility(View.INVISIBLE);
                frame8.setVisibility(View.INVISIBLE);
                frame9.setVisibility(View.INVISIBLE);
                frame10.setVisibility(View.INVISIBLE);
                frame11.setVisibility(View.INVISIBLE);
                frame12.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame2:

                frame1.setVisibility(View.INVISIBLE);
                frame2.setVisibility(View.VISIBLE);
                frame3.setVisibility(View.INVISIBLE);
                frame4.setVisibility(View.INVISIBLE);
                frame5.setVisibility(View.INVISIBLE);
                frame6.setVisibility(View.INVISIBLE);
                frame7.setVisibility(View.INVISIBLE);
                frame8.setVisibility(View.INVISIBLE);
                frame9.setVisibility(View.INVISIBLE);
                frame10.setVisibility(View.INVISIBLE);
                frame11.setVisibility(View.INVISIBLE);
                frame12.setVisibility(View.INVISIBLE);

                break;
            case R.id.frame3:
                frame1.setVisibility(View.INVISIBLE);
                frame2.setVisibility(View.INVISIBLE);
                frame3.setVisibility(View.VISIBLE);
                frame4.setVisibility(View.INVISIBLE);
                frame5.setVisibility(View.INVISIBLE);
                frame6.setVisibility(View.INVISIBLE);
                frame7.setVisibility(View.INVISIBLE);
                frame8.setVisibility(View.INVISIBLE);
                frame9.setVisibility(View.INVISIBLE);
                frame10.setVisibility(View.INVISIBLE);
                frame11.setVisibility(View.INVISIBLE);
                frame12.setVisibility(View.INVISIBLE);

                break;
            case R.id.frame4:
                frame1.setVisibility(View.INVISIBLE);
                frame2.setVisibility(View.INVISIBLE);
                frame3.setVisibility(View.INVISIBLE);
                frame4.setVisibility(View.VISIBLE);
                frame5.setVisibility(View.INVISIBLE);
                frame6.setVisibility(View.INVISIBLE);
                frame7.setVisibility(View.INVISIBLE);
                frame8.setVisibility(View.INVISIBLE);
                frame9.setVisibility(View.INVISIBLE);
                frame10.setVisibility(View.INVISIBLE);
                frame11.setVisibility(View.INVISIBLE);
                frame12.setVisibility(View.INVISIBLE);

                break;
            case R.id.frame5:
                frame1.setVisibility(View.INVISIBLE);
                frame2.setVisibility(View.INVISIBLE);
                frame3.setVisibility(View.INVISIBLE);
                frame4.setVisibility(View.INVISIBLE);
                frame5.setVisibility(View.VISIBLE);
                frame6.setVisibility(View.INVISIBLE);
                frame7.setVisibility(View.INVISIBLE);
                frame8.setVisibility(View.INVISIBLE);
                frame9.setVisibility(View.INVISIBLE);
                frame10.setVisibility(View.INVISIBLE);
                frame11.setVisibility(View.INVISIBLE);
                frame12.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame6:
                frame1.setVisibility(View.INVISIBLE);
                frame2.setVisibility(View.INVISIBLE);
                frame3.setVisibility(View.INVISIBLE);
                frame4.setVisibility(View.INVISIBLE);
                frame5.setVisibility(View.INVISIBLE);
                frame6.setVisibility(View.VISIBLE);
                frame7.setVisibility(View.INVISIBLE);
                frame8.setVisibility(View.INVISIBLE);
                frame9.setVisibility(View.INVISIBLE);
                frame10.setVisibility(View.INVISIBLE);
                frame11.setVisibility(View.INVISIBLE);
                frame12.setVisibility(View.INVISIBLE);

                break;
            case R.id.frame7:
                frame1.setVisibility(View.INVISIBLE);
                frame2.setVisibility(View.INVISIBLE);
                frame3.setVisibility(View.INVISIBLE);
                frame4.setVisibility(View.INVISIBLE);
                frame5.setVisibility(View.INVISIBLE);
                frame6.setVisibility(View.INVISIBLE);
                frame7.setVisibility(View.VISIBLE);
                frame8.setVisibility(View.INVISIBLE);
                frame9.setVisibility(View.INVISIBLE);
                frame10.setVisibility(View.INVISIBLE);
                frame11.setVisibility(View.INVISIBLE);
                frame12.setVisibility(View.INVISIBLE);

                break;
            case R.id.frame8:
                frame1.setVisibility(View.INVISIBLE);
                frame2.setVisibility(View.INVISIBLE);
                frame3.setVisibility(View.INVISIBLE);
                frame4.setVisibility(View.INVISIBLE);
                frame5.setVisibility(View.INVISIBLE);
                frame6.setVisibility(View.INVISIBLE);
                frame7.setVisibility(View.INVISIBLE);
                frame8.setVisibility(View.VISIBLE);
                frame9.setVisibility(View.INVISIBLE);
                frame10.setVisibility(View.INVISIBLE);
                frame11.setVisibility(View.INVISIBLE);
                frame12.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame9:
                frame1.setVisibility(View.INVISIBLE);
                frame2.setVisibility(View.INVISIBLE);
                frame3.setVisibility(View.INVISIBLE);
                frame4.setVisibility(View.INVISIBLE);
                frame5.setVisibility(View.INVISIBLE);
                frame6.setVisibility(View.INVISIBLE);
                frame7.setVisibility(View.INVISIBLE);
                frame8.setVisibility(View.INVISIBLE);
                frame9.setVisibility(View.VISIBLE);
                frame10.setVisibility(View.INVISIBLE);
                frame11.setVisibility(View.INVISIBLE);
                frame12.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame10:
                frame1.setVisibility(View.INVISIBLE);
                frame2.setVisibility(View.INVISIBLE);
                frame3.setVisibility(View.INVISIBLE);
                frame4.setVisibility(View.INVISIBLE);
                frame5.setVisibility(View.INVISIBLE);
                frame6.setVisibility(View.INVISIBLE);
                frame7.setVisibility(View.INVISIBLE);
                frame8.setVisibility(View.INVISIBLE);
                frame9.setVisibility(View.INVISIBLE);
                frame10.setVisibility(View.VISIBLE);
                frame11.setVisibility(View.INVISIBLE);
                frame12.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame11:
                frame1.setVisibility(View.INVISIBLE);
                frame2.setVisibility(View.INVISIBLE);
                frame3.setVisibility(View.INVISIBLE);
                frame4.setVisibility(View.INVISIBLE);
                frame5.setVisibility(View.INVISIBLE);
                frame6.setVisibility(View.INVISIBLE);
                frame7.setVisibility(View.INVISIBLE);
                frame8.setVisibility(View.INVISIBLE);
                frame9.setVisibility(View.INVISIBLE);
                frame10.setVisibility(View.INVISIBLE);
                frame11.setVisibility(View.VISIBLE);
                frame12.setVisibility(View.INVISIBLE);
                break;
            case R.id.frame12:
                frame1.setVisibility(View.INVISIBLE);
                frame2.setVisibility(View.INVISIBLE);
                frame3.setVisibility(View.INVISIBLE);
                frame4.setVisibility(View.INVISIBLE);
                frame5.setVisibility(View.INVISIBLE);
                frame6.setVisibility(View.INVISIBLE);
                frame7.setVisibility(View.INVISIBLE);
                frame8.setVisibility(View.INVISIBLE);
                frame9.setVisibility(View.INVISIBLE);
                frame10.setVisibility(View.INVISIBLE);
                frame11.setVisibility(View.INVISIBLE);
                frame12.setVisibility(View.VISIBLE);
                break;

        }

    }
}

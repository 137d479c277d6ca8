/*
 * Edits one photo that is decoded from a file path passed in the launching intent. GPU filters and
 * blend overlays are rendered off the UI thread into processedBitmap and shown in mainImageView,
 * while image stickers, text captions and frame backgrounds are layered on top inside mainFrame.
 * The tool buttons wired in onCreate switch which horizontal RecyclerView is visible. A list click
 * sets a filter on the shared GPUImage instance and starts an AsyncTask: its onPreExecute shows
 * loadingView and recycles the previous result, and its onPostExecute shows the new bitmap and
 * hides loadingView. While loadingView is visible, further list clicks only show a toast, so a new
 * render is not started while one is running. Saving draws mainFrame to a JPEG and opens
 * SaveActivity, and the crop button picks a replacement source image whose result re-seeds
 * GPUImage and the filter list.
 */
package com.Example.photolab.editor.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdDimensions;
import ads.AdEventListener;
import ads.BannerView;
import ads.FullScreenAd;
import ads.RequestConfig;

import base.BaseActivity;

import colordialog.ColorDialogBuilder;
import colordialog.ColorDialogClickListener;

import colorpicker.ColorSelectionListener;
import colorpicker.ColorWheelView;

import com.Example.photolab.editor.FilterAdapter;
import com.Example.photolab.editor.R;
import com.Example.photolab.editor.TouchImageView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import common.BlendModeAdapter;
import common.FontAdapter;
import common.ImageAdapter;
import common.OverlayAdapter;
import common.RecyclerItemClickListener;
import common.StorageUtils;

import helper.AdsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageChromaKeyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSourceOverBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

import sticker.CaptionSticker;
import sticker.IconTouchHandler;
import sticker.ImageSticker;
import sticker.MirrorHandler;
import sticker.RemoveStickerHandler;
import sticker.StickerControlIcon;
import sticker.StickerItem;

public class MainActivity extends BaseActivity {
    /**
     * Asset file name last picked in the font list. Null means no pick since the editor was reset,
     * and a caption is then built with font1.ttf.
     */
    String fontName;
    /**
     * Colour from the picker dialog as an ARGB int. Zero is read as no choice, and captions then
     * fall back to black, so a picked value of exactly 0 behaves the same as no pick.
     */
    int colorCode;
    /**
     * Full-size ARGB_8888 rendering of mainFrame made by the most recent save. It is replaced on
     * every save.
     */
    Bitmap savedBitmap;
    /**
     * toggleHiddenPanel keeps hiddenRecyclerLayout and expandButtonLayout in opposite visibility.
     * upperLayout is hidden while the text editor frame is open and shown again by its close and
     * ok buttons.
     */
    LinearLayout hiddenRecyclerLayout, upperLayout, expandButtonLayout;
    /**
     * Output of the latest GPU render. Each task's onPreExecute recycles it before a new render,
     * and onDestroy recycles it when the screen goes away.
     */
    Bitmap processedBitmap;
    /**
     * Input image for every GPU render. A render that runs out of memory replaces it with a copy
     * scaled to 720 pixels wide, and later renders use that smaller copy.
     */
    Bitmap sourceBitmap;
    ImageView saveButton, backButton, textStickerButton, stickerButton, cropButton, frameButton, overlayButton, effectButton, fontButton, okButton, colorButton, closeButton;
    FrameLayout mainFrame, textStickerFrame;
    BlendModeAdapter blendAdapter;
    OverlayAdapter overlayAdapter;
    String textContent;
    /**
     * Resource id tables read by position. The adapter that draws a list and the click handler for
     * that list both index the same position.
     */
    private int[] stickerIds, photoIds;
    int[] overlayIds;
    EditText textInput;
    /**
     * filterRecyclerView shows blend-mode names on the overlay tab and blendRecyclerView shows
     * overlay thumbnails there. effectFrameList holds GPU filters, stickerFrameList stickers,
     * fontList fonts and framePhotoList frame thumbnails.
     */
    RecyclerView effectFrameList, fontList, stickerFrameList, filterRecyclerView, blendRecyclerView, framePhotoList;
    /**
     * Asset font file names. The position tapped in fontList indexes this array directly.
     */
    private String[] fontFiles;
    private Animation slideDownAnim;
    /**
     * One GPUImage instance is shared by all three render tasks, and it holds both the current
     * image and the current filter. A click therefore changes what the next render produces even
     * when that render was started by another list.
     */
    private GPUImage gpuImage;
    SpinKitView loadingView;
    TouchImageView mainImageView;
    StickerView stickerView;
    Uri imageUri;
    RelativeLayout saveLayout;
    private int[] frameIds;
    Bitmap overlayBitmap;
    /**
     * A field initializer runs after the superclass constructor, so this holds the activity
     * itself. It is later passed where an ad request needs a Context.
     */
    Context context = this;
    /**
     * Blend-mode names and their enum values are kept in matching order. The lists start empty and
     * are filled once in onCreate.
     */
    final BlendRegistry blendRegistry = new BlendRegistry();
    private Animation slideUpAnim;
    /**
     * Adjuster wrapped around currentFilter. It is recreated only when a filter of a different
     * class is selected.
     */
    private FilterAdapter.FilterAdjuster currentFilterState;
    private GPUImageFilter currentFilter;

    /**
     * Only resource ids and asset names are stored here, and these need no Context, so the tables
     * can be filled before onCreate runs.
     */
    public MainActivity() {
        fontFiles = new String[]{"font1.ttf", "font2.ttf", "font3.ttf", "font4.ttf", "font5.ttf", "font6.ttf", "font7.ttf",
                "font8.ttf", "font9.ttf", "font10.ttf", "font11.ttf", "font12.ttf", "font25.ttf", "font14.ttf",
                "font15.ttf", "font16.ttf", "font17.ttf", "font18.ttf", "font19.ttf", "font20.ttf", "font21.ttf",
                "font22.ttf", "font23.ttf", "font25.ttf", "font26.ttf", "font29.ttf", "font30.ttf", "font31.ttf",
                "font32.ttf", "font33.ttf", "font34.ttf", "font35.ttf", "font36.ttf"};
        // framePhotoList draws photoIds thumbnails, but a tap applies frameIds at the same
        // position. For example, tapping position 0 shows a1 in the list and sets customshape1 as
        // the background of saveLayout; both arrays have 100 entries.
        frameIds = new int[]{
                R.drawable.customshape1,
                R.drawable.customshape2,
                R.drawable.customshape3,
                R.drawable.customshape4,
                R.drawable.customshape5,
                R.drawable.customshape6,
                R.drawable.customshape7,
                R.drawable.customshape8,
                R.drawable.customshape9,
                R.drawable.customshape10,
                R.drawable.customshape11,
                R.drawable.customshape12,
                R.drawable.customshape13,
                R.drawable.customshape14,
                R.drawable.customshape15,
                R.drawable.customshape16,
                R.drawable.customshape17,
                R.drawable.customshape18,
                R.drawable.customshape19,
                R.drawable.customshape20,
                R.drawable.customshape21,
                R.drawable.customshape22,
                R.drawable.customshape23,
                R.drawable.customshape24,
                R.drawable.customshape25,
                R.drawable.customshape26,
                R.drawable.customshape27,
                R.drawable.customshape28,
                R.drawable.customshape29,
                R.drawable.customshape30,
                R.drawable.customshape31,
                R.drawable.customshape32,
                R.drawable.customshape33,
                R.drawable.customshape34,
                R.drawable.customshape35,
                R.drawable.customshape36,
                R.drawable.customshape37,
                R.drawable.customshape38,
                R.drawable.customshape39,
                R.drawable.customshape40,
                R.drawable.customshape41,
                R.drawable.customshape42,
                R.drawable.customshape43,
                R.drawable.customshape44,
                R.drawable.customshape45,
                R.drawable.customshape46,
                R.drawable.customshape47,
                R.drawable.customshape48,
                R.drawable.customshape49,
                R.drawable.customshape50,
                R.drawable.customshape51,
                R.drawable.customshape52,
                R.drawable.customshape53,
                R.drawable.customshape54,
                R.drawable.customshape55,
                R.drawable.customshape56,
                R.drawable.customshape57,
                R.drawable.customshape58,
                R.drawable.customshape59,
                R.drawable.customshape60,
                R.drawable.customshape61,
                R.drawable.customshape62,
                R.drawable.customshape63,
                R.drawable.customshape64,
                R.drawable.customshape65,
                R.drawable.customshape66,
                R.drawable.customshape67,
                R.drawable.customshape68,
                R.drawable.customshape69,
                R.drawable.customshape70,
                R.drawable.customshape71,
                R.drawable.customshape72,
                R.drawable.customshape73,
                R.drawable.customshape74,
                R.drawable.customshape75,
                R.drawable.customshape76,
                R.drawable.customshape77,
                R.drawable.customshape78,
                R.drawable.customshape79,
                R.drawable.customshape80,
                R.drawable.customshape81,
                R.drawable.customshape82,
                R.drawable.customshape83,
                R.drawable.customshape84,
                R.drawable.customshape85,
                R.drawable.customshape86,
                R.drawable.customshape87,
                R.drawable.customshape88,
                R.drawable.customshape89,
                R.drawable.customshape90,
                R.drawable.customshape91,
                R.drawable.customshape92,
                R.drawable.customshape93,
                R.drawable.customshape94,
                R.drawable.customshape95,
                R.drawable.customshape96,
                R.drawable.customshape97,
                R.drawable.customshape98,
                R.drawable.customshape99,
                R.drawable.customshape100};
        // These ids serve both as the sticker list's thumbnails and, on a tap, as the drawable of
        // the new ImageSticker at that same position.
        stickerIds = new int[]{
                R.drawable.cm_sticker_1,
                R.drawable.cm_sticker_2,
                R.drawable.cm_sticker_3,
                R.drawable.cm_sticker_4,
                R.drawable.cm_sticker_5,
                R.drawable.cm_sticker_6,
                R.drawable.cm_sticker_7,
                R.drawable.cm_sticker_8,
                R.drawable.cm_sticker_9,
                R.drawable.cm_sticker_10,
                R.drawable.cm_sticker_11,
                R.drawable.cm_sticker_12,
                R.drawable.cm_sticker_13,
                R.drawable.cm_sticker_14,
                R.drawable.cm_sticker_15,
                R.drawable.cm_sticker_16,
                R.drawable.cm_sticker_17,
                R.drawable.cm_sticker_18,
                R.drawable.cm_sticker_19,
                R.drawable.cm_sticker_20,
                R.drawable.sticker_chic0,
                R.drawable.sticker_chic1,
                R.drawable.sticker_chic2,
                R.drawable.sticker_chic3,
                R.drawable.sticker_chic4,
                R.drawable.sticker_chic5,
                R.drawable.sticker_chic6,
                R.drawable.sticker_chic7,
                R.drawable.sticker_emily0,
                R.drawable.sticker_emily1,
                R.drawable.sticker_emily2,
                R.drawable.sticker_emily3,
                R.drawable.sticker_emily4,
                R.drawable.sticker_emily5,
                R.drawable.sticker_emily6,
                R.drawable.sticker_emily7,
                R.drawable.sticker_emily8,
                R.drawable.sticker_emily9,
                R.drawable.sticker_emily10,
                R.drawable.sticker_emily11,
                R.drawable.sticker_emily12,
                R.drawable.sticker_emily13,
                R.drawable.sticker_emily14,
                R.drawable.sticker_emily15,
                R.drawable.sticker_emily16,
                R.drawable.sticker_emily17,
                R.drawable.sticker_emily18,
                R.drawable.sticker_emily19,
                R.drawable.sticker_emily20,
                R.drawable.sticker_emily21,
                R.drawable.sticker_emily22,
                R.drawable.sticker_emily23,
                R.drawable.sticker_emily24,
                R.drawable.sticker_love0,
                R.drawable.sticker_love1,
                R.drawable.sticker_love2,
                R.drawable.sticker_love3,
                R.drawable.sticker_love4,
                R.drawable.sticker_love5,
                R.drawable.sticker_love6,
                R.drawable.sticker_love7,
                R.drawable.sticker_love8,
                R.drawable.sticker_love9,
                R.drawable.sticker_love10,
                R.drawable.sticker_love11,
                R.drawable.sticker_love12,
                R.drawable.sticker_love13,
                R.drawable.sticker_love14,
                R.drawable.sticker_animal0,
                R.drawable.sticker_animal1,
                R.drawable.sticker_animal2,
                R.drawable.sticker_animal3,
                R.drawable.sticker_animal4,
                R.drawable.sticker_animal5,
                R.drawable.sticker_animal6,
                R.drawable.sticker_animal7,
                R.drawable.sticker_animal8,
                R.drawable.sticker_prop0,
                R.drawable.sticker_prop1,
                R.drawable.sticker_prop2,
                R.drawable.sticker_prop3,
                R.drawable.sticker_prop4,
                R.drawable.sticker_prop5,
                R.drawable.sticker_prop6,
                R.drawable.sticker_prop7,
                R.drawable.sticker_prop8,
                R.drawable.sticker_prop9,
                R.drawable.sticker_prop10,
                R.drawable.sticker_prop11,
                R.drawable.sticker_prop12,
                R.drawable.sticker_prop13,
                R.drawable.sticker_prop14,
                R.drawable.sticker_prop15,
                R.drawable.sticker_prop16,
                R.drawable.sticker_prop17,
                R.drawable.sticker_prop18,
                R.drawable.sticker_prop19,
                R.drawable.sticker_prop20,
                R.drawable.sticker_star0,
                R.drawable.sticker_star1,
                R.drawable.sticker_star2,
                R.drawable.sticker_star3,
                R.drawable.sticker_star4,
                R.drawable.sticker_star5,
                R.drawable.sticker_star6,
                R.drawable.sticker_star7,
                R.drawable.sticker_star8};
    }

    /**
     * Touch handler for the edit icon that setupStickerIconsWithEdit installs on captions. A touch
     * down on the icon opens the text editor over the toolbar, while move and up events do
     * nothing.
     */
    private class TextStickerListener implements IconTouchHandler {

        @Override
        public void onActionDown(StickerView stickerView, MotionEvent event) {
            upperLayout.setVisibility(View.GONE);
            textStickerFrame.setVisibility(View.VISIBLE);
            StickerItem currentSticker = stickerView.getCurrentSticker();
            // Only a CaptionSticker pre-fills the editor with its text, colour and typeface. For
            // any other current sticker the frame opens holding whatever the editor last
            // contained.
            if (currentSticker instanceof CaptionSticker) {
                CaptionSticker textSticker = (CaptionSticker) currentSticker;
                String text = textSticker.getText();
                int textColor = textSticker.getTextColor();
                Typeface typeface = textSticker.getTypeface();
                showTextEditor(text, textColor, typeface);
            }
        }

        @Override
        public void onActionMove(StickerView stickerView, MotionEvent event) {

        }

        @Override
        public void onActionUp(StickerView stickerView, MotionEvent event) {

        }
    }

    /**
     * Each constant selects one GPUImage two-input filter class in createBlendFilter.
     * blendRegistry decides which of them are offered in the list and in what order.
     */
    private enum BlendMode {
        BLEND_COLOR_BURN,
        BLEND_COLOR_DODGE,
        BLEND_DARKEN,
        BLEND_DIFFERENCE,
        BLEND_DISSOLVE,
        BLEND_EXCLUSION,
        BLEND_SOURCE_OVER,
        BLEND_HARD_LIGHT,
        BLEND_LIGHTEN,
        BLEND_ADD,
        BLEND_DIVIDE,
        BLEND_MULTIPLY,
        BLEND_OVERLAY,
        BLEND_SCREEN,
        BLEND_ALPHA,
        BLEND_COLOR,
        BLEND_HUE,
        BLEND_SATURATION,
        BLEND_LUMINOSITY,
        BLEND_LINEAR_BURN,
        BLEND_SOFT_LIGHT,
        BLEND_SUBTRACT,
        BLEND_CHROMA_KEY,
        BLEND_NORMAL
    }

    /**
     * Keeps two parallel lists, where texts feeds BlendModeAdapter and blendModes is indexed with
     * the position clicked in that list. Index i in both lists therefore names and selects the
     * same mode.
     */
    private static class BlendRegistry {
        public List<String> texts = new LinkedList<String>();
        public List<BlendMode> blendModes = new LinkedList<BlendMode>();

        /**
         * Both lists are appended together so their indices stay aligned. Removing from only one
         * of them would make a clicked name apply a different mode.
         */
        public void addEntry(final String text, final BlendMode blendMode) {
            texts.add(text);
            blendModes.add(blendMode);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView. Calling it afterwards makes
        // Android throw, so these lines cannot move below the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // decodeFile returns null when the path extra is missing or the file cannot be decoded.
        // The null case is handled further down, where only a toast is shown.
        sourceBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"), options);
        slideUpAnim = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slideDownAnim = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        // The banner is attached to the native1 container only when AdsHelper reports ads as
        // enabled. Otherwise the container is left as the layout declares it.
        if (AdsHelper.isAdsEnabled(getBaseContext()))
            loadBannerAd(findViewById(R.id.native1), MainActivity.this);
        ImageView testImageView = findViewById(R.id.testimg);
        // Thumbnails for framePhotoList. Position i here pairs with frameIds[i], which is what a
        // tap actually applies.
        photoIds = new int[]{
                R.drawable.a1,
                R.drawable.a2,
                R.drawable.a3,
                R.drawable.a4,
                R.drawable.a5,
                R.drawable.a6,
                R.drawable.a7,
                R.drawable.a8,
                R.drawable.a9,
                R.drawable.a10,
                R.drawable.a11,
                R.drawable.a12,
                R.drawable.a13,
                R.drawable.a14,
                R.drawable.a15,
                R.drawable.a16,
                R.drawable.a17,
                R.drawable.a18,
                R.drawable.a19,
                R.drawable.a20,
                R.drawable.a21,
                R.drawable.a22,
                R.drawable.a23,
                R.drawable.a24,
                R.drawable.a25,
                R.drawable.a26,
                R.drawable.a27,
                R.drawable.a28,
                R.drawable.a29,
                R.drawable.a30,
                R.drawable.a31,
                R.drawable.a32,
                R.drawable.a33,
                R.drawable.a34,
                R.drawable.a35,
                R.drawable.a36,
                R.drawable.a37,
                R.drawable.a38,
                R.drawable.a39,
                R.drawable.a40,
                R.drawable.a41,
                R.drawable.a42,
                R.drawable.a43,
                R.drawable.a44,
                R.drawable.a45,
                R.drawable.a46,
                R.drawable.a47,
                R.drawable.a48,
                R.drawable.a49,
                R.drawable.a50,
                R.drawable.a51,
                R.drawable.a52,
                R.drawable.a53,
                R.drawable.a54,
                R.drawable.a55,
                R.drawable.a56,
                R.drawable.a57,
                R.drawable.a58,
                R.drawable.a59,
                R.drawable.a60,
                R.drawable.a61,
                R.drawable.a62,
                R.drawable.a63,
                R.drawable.a64,
                R.drawable.a65,
                R.drawable.a66,
                R.drawable.a67,
                R.drawable.a68,
                R.drawable.a69,
                R.drawable.a70,
                R.drawable.a71,
                R.drawable.a72,
                R.drawable.a73,
                R.drawable.a74,
                R.drawable.a75,
                R.drawable.a76,
                R.drawable.a77,
                R.drawable.a78,
                R.drawable.a79,
                R.drawable.a80,
                R.drawable.a81,
                R.drawable.a82,
                R.drawable.a83,
                R.drawable.a84,
                R.drawable.a85,
                R.drawable.a86,
                R.drawable.a87,
                R.drawable.a88,
                R.drawable.a89,
                R.drawable.a90,
                R.drawable.a91,
                R.drawable.a92,
                R.drawable.a93,
                R.drawable.a94,
                R.drawable.a95,
                R.drawable.a96,
                R.drawable.a97,
                R.drawable.a98,
                R.drawable.a99,
                R.drawable.a100,
        };
        // Overlay images for the blend tab. A tap decodes the resource at the clicked position
        // into overlayBitmap.
        overlayIds = new int[]{
                R.drawable.image14,
                R.drawable.image1,
                R.drawable.image2,
                R.drawable.image3,
                R.drawable.p1,
                R.drawable.p2,
                R.drawable.p3,
                R.drawable.p4,
                R.drawable.p5,
                R.drawable.p6,
                R.drawable.p7,
                R.drawable.p8,
                R.drawable.p9,
                R.drawable.p10,
                R.drawable.p11,
                R.drawable.p12,
                R.drawable.p13,
                R.drawable.p14,
                R.drawable.p15,
                R.drawable.image4,
                R.drawable.image5,
                R.drawable.s1,
                R.drawable.s2,
                R.drawable.s3,
                R.drawable.s4,
                R.drawable.s5,
                R.drawable.s6,
                R.drawable.s7,
                R.drawable.s8,
                R.drawable.s9,
                R.drawable.image6,
                R.drawable.image7,
                R.drawable.image8,
                R.drawable.image9,
                R.drawable.image10,
                R.drawable.image11,
                R.drawable.image12,
                R.drawable.image13,
                R.drawable.image15,
                R.drawable.image16,
                R.drawable.image17,
                R.drawable.image18,
                R.drawable.image19,
                R.drawable.image20,
                R.drawable.image21,
                R.drawable.image22,
                R.drawable.image23,
                R.drawable.image24,
                R.drawable.image25,
                R.drawable.image26,
                R.drawable.image27,
                R.drawable.image28,
                R.drawable.image29,
                R.drawable.image30,
                R.drawable.overlay111,
                R.drawable.overlay2,
                R.drawable.overlay3,
                R.drawable.overlay4,
                R.drawable.overlay5,
                R.drawable.overlay6,
                R.drawable.overlay7,
                R.drawable.overlay8,
                R.drawable.overlay9,
                R.drawable.overlay10,
                R.drawable.overlay11,
                R.drawable.overlay12,
                R.drawable.overlay13,
                R.drawable.overlay14,
                R.drawable.overlay15,
                R.drawable.overlay16,
                R.drawable.overlay17,
                R.drawable.overlay18,
        };
        // Overlay is added first on purpose. The overlay-thumbnail click reads blendModes.get(0),
        // so Overlay is the mode applied as soon as an overlay image is chosen.
        blendRegistry.addEntry("Overlay", BlendMode.BLEND_OVERLAY);
        blendRegistry.addEntry("Color", BlendMode.BLEND_COLOR);
        blendRegistry.addEntry("Lighten", BlendMode.BLEND_LIGHTEN);
        blendRegistry.addEntry("Difference", BlendMode.BLEND_DIFFERENCE);

        blendRegistry.addEntry("Source Over", BlendMode.BLEND_SOURCE_OVER);
        blendRegistry.addEntry("Color Burn", BlendMode.BLEND_COLOR_BURN);
        blendRegistry.addEntry("Color Dodge", BlendMode.BLEND_COLOR_DODGE);
        blendRegistry.addEntry("Darken", BlendMode.BLEND_DARKEN);
        blendRegistry.addEntry("Dissolve", BlendMode.BLEND_DISSOLVE);
        blendRegistry.addEntry("Exclusion", BlendMode.BLEND_EXCLUSION);
        blendRegistry.addEntry("Hard Light", BlendMode.BLEND_HARD_LIGHT);

        blendRegistry.addEntry("Add", BlendMode.BLEND_ADD);
        blendRegistry.addEntry("Divide", BlendMode.BLEND_DIVIDE);
        blendRegistry.addEntry("Multiply", BlendMode.BLEND_MULTIPLY);
        blendRegistry.addEntry("Screen", BlendMode.BLEND_SCREEN);
        blendRegistry.addEntry("Alpha", BlendMode.BLEND_ALPHA);

        blendRegistry.addEntry("Hue", BlendMode.BLEND_HUE);
        blendRegistry.addEntry("Saturation", BlendMode.BLEND_SATURATION);
        blendRegistry.addEntry("Luminosity", BlendMode.BLEND_LUMINOSITY);

        blendRegistry.addEntry("Linear Burn", BlendMode.BLEND_LINEAR_BURN);
        blendRegistry.addEntry("Soft Light", BlendMode.BLEND_SOFT_LIGHT);
        // The GPUImage is created before any image is known. It receives sourceBitmap below only
        // if decoding succeeded.
        gpuImage = new GPUImage(this);
        loadingView = findViewById(R.id.spin_kit);
        mainImageView = findViewById(R.id.im);
        expandButtonLayout = findViewById(R.id.expand_btn);
        filterRecyclerView = findViewById(R.id.holist);
        blendRecyclerView = findViewById(R.id.blind);
        saveButton = findViewById(R.id.save);
        backButton = findViewById(R.id.backmenu);
        stickerButton = findViewById(R.id.sticker);
        textStickerButton = findViewById(R.id.textsticker);
        cropButton = findViewById(R.id.crop);
        frameButton = findViewById(R.id.frame);
        overlayButton = findViewById(R.id.overlay);
        mainFrame = findViewById(R.id.main_frame);
        textStickerFrame = findViewById(R.id.textStcker_frame);
        LinearLayout topLayout = findViewById(R.id.top);
        // The drawing cache is enabled here because the save handler copies mainFrame's cache
        // after writing the file.
        mainFrame.setDrawingCacheEnabled(true);
        stickerView = findViewById(R.id.sticker_view);
        upperLayout = findViewById(R.id.upper);
        hiddenRecyclerLayout = findViewById(R.id.hidden_rcview);
        LinearLayout hiddenView = findViewById(R.id.hiddn_view);
        saveLayout = findViewById(R.id.save_picture);
        framePhotoList = findViewById(R.id.frame_photo);
        effectButton = findViewById(R.id.effect);
        effectFrameList = findViewById(R.id.frame_effect);
        stickerFrameList = findViewById(R.id.frame_sticker);
        fontButton = findViewById(R.id.fonttext);
        okButton = findViewById(R.id.ok);
        colorButton = findViewById(R.id.colorpicker);
        closeButton = findViewById(R.id.close);
        textInput = findViewById(R.id.edittext);
        fontList = findViewById(R.id.text_photo);
        // The tool panel starts hidden. toggleHiddenPanel(false) reveals it the first time a tool
        // button is tapped.
        hiddenRecyclerLayout.setVisibility(View.GONE);
        // The photo opens already zoomed to 2.0 in the TouchImageView.
        mainImageView.setZoom(2.0f);
        selectTab(4);
        // The frame list's layout manager and adapter are built once here, while the other lists
        // are rebuilt on each button tap.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        framePhotoList.setLayoutManager(linearLayoutManager);
        framePhotoList.setHasFixedSize(true);
        ImageAdapter photoadapter = new ImageAdapter(this, photoIds);
        framePhotoList.setAdapter(photoadapter);
        // Each tap builds fresh adapters for both blend lists. Only the overlay thumbnails are
        // shown at first; the mode list becomes visible once ApplyBlendTask has rendered an
        // overlay, so a mode is normally chosen after overlayBitmap exists.
        overlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleHiddenPanel(false);
                framePhotoList.setVisibility(View.GONE);
                effectFrameList.setVisibility(View.GONE);
                stickerFrameList.setVisibility(View.GONE);
                selectTab(6);
                blendAdapter = new BlendModeAdapter(MainActivity.this, blendRegistry.texts);
                LinearLayoutManager effectFrameLayoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
                filterRecyclerView.setHasFixedSize(true);
                filterRecyclerView.setLayoutManager(effectFrameLayoutManager);
                filterRecyclerView.setItemAnimator(new DefaultItemAnimator());
                filterRecyclerView.setAdapter(blendAdapter);
                overlayAdapter = new OverlayAdapter(MainActivity.this, overlayIds);
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
                blendRecyclerView.setHasFixedSize(true);
                blendRecyclerView.setLayoutManager(linearLayoutManager1);
                blendRecyclerView.setItemAnimator(new DefaultItemAnimator());
                blendRecyclerView.setAdapter(overlayAdapter);
                blendRecyclerView.setVisibility(View.VISIBLE);
            }
        });
        // Tapping a mode name re-blends the source with the current overlayBitmap. For example,
        // position 3 reads blendModes.get(3), which is Difference, and builds a difference blend
        // filter.
        filterRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A visible spinner means a render is in progress. In that case the tap is refused
                // with a toast rather than starting a second task on the shared GPUImage.
                if (loadingView.getVisibility() == View.GONE) {
                    Log.e("VISIBLE", "VISIBLE");
                    gpuImage.setFilter(createBlendFilter(MainActivity.this, blendRegistry.blendModes.get(position), overlayBitmap));
                    gpuImage.requestRender();
                    new RenderFilterTask().execute();

                } else {
                    Toast.makeText(MainActivity.this, "Please Waiting", Toast.LENGTH_SHORT).show();
                }
            }
        }));
        // Tapping an overlay thumbnail decodes that drawable afresh and blends it with the first
        // registered mode, Overlay. The mode can then be changed through filterRecyclerView.
        blendRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (loadingView.getVisibility() == View.GONE) {
                    Log.e("VISIBLEbbb", "VISIBLEbb");
                    overlayBitmap = BitmapFactory.decodeResource(getResources(), overlayIds[position]);
                    gpuImage.setFilter(createBlendFilter(MainActivity.this, blendRegistry.blendModes.get(0), overlayBitmap));
                    gpuImage.requestRender();
                    new ApplyBlendTask().execute();
                } else {
                    Toast.makeText(MainActivity.this, "Please Waiting", Toast.LENGTH_SHORT).show();
                }
            }
        }));
        // Returning false means the listener does not consume the touch. Events on saveLayout
        // therefore still reach the views and handlers beneath it.
        saveLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        // Starts the image chooser screen without finishing this one, so this editor stays on the
        // back stack.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ChooseImageActivity.class));
            }
        });
        // Setting the image on GPUImage and building the filter list happen only when the photo
        // decoded successfully. Without a photo, the filter list keeps no adapter.
        if (sourceBitmap != null) {
            Log.e("resultbitmap", sourceBitmap + "");
            gpuImage.setImage(sourceBitmap);
            mainImageView.setImageBitmap(sourceBitmap);
            setupFilterList();
        } else {
            Toast.makeText(MainActivity.this, " Please Select Image", Toast.LENGTH_SHORT).show();
        }
        effectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleHiddenPanel(false);
                selectTab(5);
                filterRecyclerView.setVisibility(View.GONE);
                blendRecyclerView.setVisibility(View.GONE);
                effectFrameList.setVisibility(View.VISIBLE);
                framePhotoList.setVisibility(View.GONE);
                stickerFrameList.setVisibility(View.GONE);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null path means writing the JPEG failed. The user sees a toast and
                // SaveActivity is not opened.
                String filePath = saveImage();
                if (filePath == null) {
                    Toast.makeText(MainActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The media-scanner broadcast with a file URI asks the system to index the new
                // JPEG so it appears in gallery apps.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
                Intent intent = new Intent(MainActivity.this, SaveActivity.class);
                // The saved file's path is passed to SaveActivity under the "uri" extra.
                intent.putExtra("uri", filePath);
                startActivity(intent);
                // The interstitial ad is requested after SaveActivity has been started, and
                // loadInterstitialAd shows it as soon as it loads.
                loadInterstitialAd(context);
            }

            // Renders mainFrame into a new ARGB_8888 bitmap the size of the frame and writes it as
            // JPEG at quality 90. It returns the file path, or null when writing failed.
            private String saveImage() {
                // The back button, sticker controls and expand button are hidden before drawing so
                // they do not appear in the saved image. They are shown again after the file is
                // written, or after the write failed.
                backButton.setVisibility(View.GONE);
                stickerView.setLocked(true);
                expandButtonLayout.setVisibility(View.GONE);
                // The bitmap is sized from mainFrame's current layout. createBitmap throws for a
                // width or height of 0, which happens only before the frame has been laid out, and
                // this call sits outside the try below.
                savedBitmap = Bitmap.createBitmap(mainFrame.getWidth(), mainFrame.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(savedBitmap);
                mainFrame.draw(canvas);
                File outputDir = StorageUtils.getSaveDirectory();
                Random random = new Random();
                int r = random.nextInt(10000);
                Calendar calendar = Calendar.getInstance();
                // The file name comes from the current time in milliseconds, for example
                // IMG_1000.jpg for a time of 1000 ms. Two saves within the same millisecond
                // produce the same name.
                String s = "IMG_" + calendar.getTimeInMillis() + ".jpg";
                File destFile = new File(outputDir, s);

                // An existing file with the same name is deleted first, so the new image takes its
                // place.
                if (destFile.exists()) {
                    destFile.delete();
                }

                try (FileOutputStream fos = new FileOutputStream(destFile)) {
                    // The image is encoded as JPEG at quality 90, so transparency in the frame is
                    // not kept in the file.
                    savedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    fos.flush();
                    fos.close();
                    backButton.setVisibility(View.VISIBLE);
                    mainFrame.setDrawingCacheEnabled(true);
                    // After a save, a copy of the frame's drawing cache becomes its background
                    // (the view recycles the cache itself when its size changes). Later edits are
                    // drawn over that captured image rather than over the original background.
                    Bitmap layoutBitmap = mainFrame.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), layoutBitmap);
                    mainFrame.setBackground(drawable);
                    stickerView.setLocked(false);
                    expandButtonLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    backButton.setVisibility(View.VISIBLE);
                    stickerView.setLocked(false);
                    expandButtonLayout.setVisibility(View.VISIBLE);
                    return null;
                }

                return destFile.getPath();
            }
        });
        // Each tap resets the editor, so a new caption starts with empty text, font1 and black.
        // The editor frame then replaces the toolbar.
        textStickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(6);
                upperLayout.setVisibility(View.GONE);
                textStickerFrame.setVisibility(View.VISIBLE);
                resetTextEditor();
            }
        });
        // A new sticker adapter is built on every tap. The sticker list is then made the only
        // visible list besides the hidden blend lists.
        stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleHiddenPanel(false);
                selectTab(2);
                filterRecyclerView.setVisibility(View.GONE);
                blendRecyclerView.setVisibility(View.GONE);
                LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
                stickerFrameList.setLayoutManager(linearLayoutManager3);
                stickerFrameList.setHasFixedSize(true);
                ImageAdapter stickeradapter = new ImageAdapter(MainActivity.this, stickerIds);
                stickerFrameList.setAdapter(stickeradapter);
                framePhotoList.setVisibility(View.GONE);
                effectFrameList.setVisibility(View.GONE);
                stickerFrameList.setVisibility(View.VISIBLE);
            }
        });
        frameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleHiddenPanel(false);
                selectTab(4);
                filterRecyclerView.setVisibility(View.GONE);
                blendRecyclerView.setVisibility(View.GONE);
                framePhotoList.setVisibility(View.VISIBLE);
                effectFrameList.setVisibility(View.GONE);
                stickerFrameList.setVisibility(View.GONE);
            }
        });
        effectFrameList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        }));
        // The three-icon set without an edit icon is installed before each image sticker is added,
        // while captions install setupStickerIconsWithEdit instead.
        stickerFrameList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setupStickerIcons();
                Drawable drawable = ContextCompat.getDrawable(
                        MainActivity.this, stickerIds[position]);
                stickerView.addSticker(new ImageSticker(drawable));
            }
        }));
        framePhotoList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The frame is applied as the background of saveLayout, not of mainFrame. It
                // appears in the saved image only if saveLayout lies inside the area that
                // mainFrame draws.
                saveLayout.setBackgroundResource(frameIds[position]);
            }
        }));
        // Cropping here means choosing a new source image. The confirm dialog leads to pickImage,
        // and the result arrives in onActivityResult.
        cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(3);
                showPermissionDialog();
            }
        });
    }

    /**
     * Builds the GPU filter list for the current sourceBitmap. It is called after the first decode
     * in onCreate and again after a new image is picked, and each call replaces the adapter.
     */
    private void setupFilterList() {
        if (sourceBitmap == null) {
            Toast.makeText(MainActivity.this, "Please First Select Image", Toast.LENGTH_SHORT).show();
        } else {
            final LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(
                    this, LinearLayoutManager.HORIZONTAL, false);
            effectFrameList.setLayoutManager(linearLayoutManager2);
            effectFrameList.setHasFixedSize(true);
            final FilterAdapter adapter = new FilterAdapter(
                    this, new FilterAdapter.OnFilterSelectedListener() {
                @Override
                public void onFilterSelected(GPUImageFilter filter) {

                    // The spinner check here works the same way as for the blend lists. While a
                    // render runs, a filter tap only shows a toast.
                    if (loadingView.getVisibility() == View.GONE) {
                        // updateFilter swaps currentFilter and its adjuster only when the filter
                        // class changes. The following setFilter still installs the tapped filter,
                        // so the render uses it either way.
                        updateFilter(filter);
                        gpuImage.setFilter(filter);
                        gpuImage.requestRender();
                        new ProcessImageTask().execute();
                    } else {
                        Toast.makeText(MainActivity.this, "Please Wait", Toast.LENGTH_SHORT).show();
                    }
                }

                private void updateFilter(GPUImageFilter filter) {
                    // Skip recreating the filter if the new one is the same kind
                    if (currentFilter == null || (filter != null && !currentFilter.getClass().equals(
                            filter.getClass()))) {
                        currentFilter = filter;
                        gpuImage.setFilter(currentFilter);
                        currentFilterState = new FilterAdapter.FilterAdjuster(currentFilter);
                    }
                }
            },
                    imageUri);
            effectFrameList.setAdapter(adapter);
        }
    }

    /**
     * Installs the icon set used with image stickers: delete, zoom and flip, built with the
     * constructor values 0, 3 and 1. A fresh list of new icons is built on every call.
     */
    private void setupStickerIcons() {
        StickerControlIcon deleteIcon = new StickerControlIcon(
                ContextCompat.getDrawable(MainActivity.this,
                        R.drawable.closetext), 0);
        deleteIcon.setTouchHandler(new RemoveStickerHandler());
        StickerControlIcon zoomIcon = new StickerControlIcon(
                ContextCompat.getDrawable(MainActivity.this,
                        R.drawable.size),
                3);
        zoomIcon.setTouchHandler(new ZoomIconEvent());
        StickerControlIcon flipIcon = new StickerControlIcon(ContextCompat.getDrawable(MainActivity.this, R.drawable.flip), 1);
        flipIcon.setTouchHandler(new MirrorHandler());
        stickerView.setIcons(Arrays.asList( deleteIcon, zoomIcon, flipIcon));
    }

    /**
     * Same as setupStickerIcons plus a fourth icon built with 2, whose handler is
     * TextStickerListener. Touching it on a caption reopens the editor pre-filled from that
     * caption.
     */
    private void setupStickerIconsWithEdit() {
        StickerControlIcon deleteIcon = new StickerControlIcon(
                ContextCompat.getDrawable(MainActivity.this,
                        R.drawable.closetext), 0);
        deleteIcon.setTouchHandler(new RemoveStickerHandler());
        StickerControlIcon zoomIcon = new StickerControlIcon(
                ContextCompat.getDrawable(MainActivity.this,
                        R.drawable.size),
                3);
        zoomIcon.setTouchHandler(new ZoomIconEvent());
        StickerControlIcon flipIcon = new StickerControlIcon(ContextCompat.getDrawable(MainActivity.this, R.drawable.flip), 1);
        flipIcon.setTouchHandler(new MirrorHandler());
        StickerControlIcon editIcon = new StickerControlIcon(
                ContextCompat.getDrawable(MainActivity.this,
                        R.drawable.eddit),
                2);
        editIcon.setTouchHandler(new TextStickerListener());
        stickerView.setIcons(Arrays.asList( deleteIcon, zoomIcon, flipIcon,editIcon));
    }

    /**
     * Prepares the editor for a new caption. fontName and colorCode are cleared so defaults apply
     * unless the user picks again, the font list is rebuilt, and the close, ok, font and colour
     * controls are rebound.
     */
    private void resetTextEditor() {
        fontName = null;
        colorCode = 0;
        textInput.setHint("Write here");
        textInput.setText("");
        // The text in the input starts as opaque black, which matches the fallback used when
        // colorCode is 0.
        textInput.setTextColor(Color.parseColor("#000000"));
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "font1.ttf");
        textInput.setTypeface(typeface);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        fontList.setHasFixedSize(true);
        fontList.setLayoutManager(linearLayoutManager);
        FontAdapter adapter = new FontAdapter(this, fontFiles);
        fontList.setAdapter(adapter);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upperLayout.setVisibility(View.VISIBLE);
                textStickerFrame.setVisibility(View.GONE);
            }
        });
        // ok adds a new caption sticker to the StickerView. The edit-capable icon set is installed
        // first so the new caption can be reopened from its edit icon.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upperLayout.setVisibility(View.VISIBLE);
                setupStickerIconsWithEdit();
                textStickerFrame.setVisibility(View.GONE);
                textContent = textInput.getText().toString();
                CaptionSticker textSticker = new CaptionSticker(MainActivity.this);
                // Text that is empty after trimming falls back to the app name. For example, "   "
                // becomes the app name, while " hi " is kept with its spaces because the untrimmed
                // text is used.
                textSticker.setText((textInput.getText().toString().trim().length() > 0) ? textInput.getText().toString() : getString(R.string.app_name));
                if (fontName != null) Log.e("font name", fontName);
                // A typeface is created from the asset each time. fontName null means font1.ttf,
                // the same default the input shows after a reset.
                textSticker.setTypeface(fontName != null ? Typeface.createFromAsset(getAssets(), fontName) : Typeface.createFromAsset(getAssets(), "font1.ttf"));
                if (colorCode != 0) Log.e("color code", String.valueOf(colorCode));
                textSticker.setTextColor(colorCode != 0 ? colorCode : Color.parseColor("#000000"));
                textSticker.setTextAlignment(Layout.Alignment.ALIGN_CENTER);
                // resizeText runs after the text, typeface and alignment are set, so the sticker
                // is sized for its final content before it is added.
                textSticker.resizeText();
                stickerView.addSticker(textSticker);
            }
        });
        // setTextSize with a float uses scaled pixels, so this is 25sp.
        textInput.setTextSize(25f);
        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FontAdapter adapter = new FontAdapter(MainActivity.this, fontFiles);
                fontList.setAdapter(adapter);
            }
        });
        // addOnItemTouchListener adds rather than replaces, so every call of this method or of
        // showTextEditor attaches another font listener. Each listener writes the same fontName
        // and typeface for a given tap, so the result does not change.
        fontList.addOnItemTouchListener(new RecyclerItemClickListener(MainActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes fontFiles directly. Position 0 loads font1.ttf into
                // the input and records it for the ok handler.
                Typeface typeface = Typeface.createFromAsset(getAssets(), fontFiles[position]);
                textInput.setTypeface(typeface);
                fontName = fontFiles[position];
            }
        }));
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onColorSelected updates colorCode on every wheel pick, while ok also recolours
                // the input. Cancel does not restore colorCode, so a colour picked on the wheel
                // and then cancelled is still used by the next caption.
                ColorDialogBuilder.with(MainActivity.this).setTitle("Choose color").wheelType(ColorWheelView.WheelType.FLOWER).density(12).setOnColorSelectedListener(new ColorSelectionListener() {
                    @Override
                    public void onColorSelected(int color) {
                        colorCode = color;
                    }
                }).setPositiveButton("ok", new ColorDialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        textInput.setTextColor(selectedColor);
                        colorCode = selectedColor;
                    }
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).build().show();
            }
        });
    }

    /**
     * Opens the editor for an existing caption. The input shows that caption's text, typeface and
     * colour, but the ok handler builds the replacement from fontName and colorCode, which this
     * method does not reset. These fields keep whatever an earlier editor session left, and with
     * none set the defaults are font1 and black.
     */
    private void showTextEditor(String text, int textColor, Typeface typeface) {
        // The same view ids as the fields are looked up again, here cast to ImageButton and
        // EditText. The listeners below capture these locals.
        final ImageButton fontButton = findViewById(R.id.fonttext);
        final ImageButton okButton = findViewById(R.id.ok);
        final ImageButton colorButton = findViewById(R.id.colorpicker);
        final EditText textInput = findViewById(R.id.edittext);
        final ImageButton closeButton = findViewById(R.id.close);
        final RecyclerView fontList = findViewById(R.id.text_photo);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        fontList.setHasFixedSize(true);
        fontList.setLayoutManager(linearLayoutManager);
        final FontAdapter adapter = new FontAdapter(this, fontFiles);
        fontList.setAdapter(adapter);
        // An empty stored text shows the app name in the input instead, so the editor never opens
        // blank for a caption.
        if (text.length() > 0)
            textInput.setText(text);
        else
            textInput.setText(getString(R.string.app_name));
        // A caption without a typeface, or with colour 0, shows font1 and black, the same defaults
        // that resetTextEditor uses.
        textInput.setTypeface(typeface != null ? typeface : Typeface.createFromAsset(this.getAssets(), "font1.ttf"));
        textInput.setTextColor(textColor != 0 ? textColor : Color.parseColor("#000000"));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upperLayout.setVisibility(View.VISIBLE);
                textStickerFrame.setVisibility(View.GONE);
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upperLayout.setVisibility(View.VISIBLE);
                textStickerFrame.setVisibility(View.GONE);
                setupStickerIconsWithEdit();
                CaptionSticker textSticker = new CaptionSticker(MainActivity.this);
                Log.e("Heree text", text);
                // Blank input falls back to the literal "Photodemo" on this path, while new
                // captions fall back to the app name string.
                textSticker.setText((textInput.getText().toString().trim().length() > 0) ? textInput.getText().toString() : "Photodemo");
                if (fontName != null) Log.e("font name", fontName);
                textSticker.setTypeface(fontName != null ? Typeface.createFromAsset(getAssets(), fontName) : Typeface.createFromAsset(getAssets(), "font1.ttf"));
                if (colorCode != 0) Log.e("color code", String.valueOf(colorCode));
                textSticker.setTextColor(colorCode != 0 ? colorCode : Color.parseColor("#000000"));
                textSticker.setTextAlignment(Layout.Alignment.ALIGN_CENTER);
                textSticker.resizeText();
                // The rebuilt caption is handed to replace, not addSticker, so the edit stands in
                // for an existing sticker instead of adding a second one.
                stickerView.replace(textSticker);
            }
        });
        textInput.setTextSize(25f);
        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FontAdapter adapter = new FontAdapter(MainActivity.this, fontFiles);
                fontList.setAdapter(adapter);
            }
        });
        fontList.addOnItemTouchListener(new RecyclerItemClickListener(MainActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Typeface typeface = Typeface.createFromAsset(getAssets(), fontFiles[position]);
                textInput.setTypeface(typeface);
                fontName = fontFiles[position];
            }
        }));
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This dialog behaves like the one in resetTextEditor: wheel picks write colorCode
                // immediately, and cancel leaves the last pick in place.
                ColorDialogBuilder.with(MainActivity.this).setTitle("Choose color").wheelType(ColorWheelView.WheelType.FLOWER).density(12).setOnColorSelectedListener(new ColorSelectionListener() {
                    @Override
                    public void onColorSelected(int color) {
                        colorCode = color;
                    }
                }).setPositiveButton("ok", new ColorDialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        textInput.setTextColor(selectedColor);
                        colorCode = selectedColor;
                    }
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).build().show();
            }
        });
    }

    /**
     * true hides the tool panel and shows the expand button, and false does the reverse. The view
     * being hidden gets the slide-down animation and the view being shown gets slide-up.
     */
    private void toggleHiddenPanel(boolean showExpandButton) {
        // Each branch runs only when the target view is currently gone. A call that asks for the
        // state already shown returns early, so no animation replays. For example, two taps on
        // different tool buttons animate only the first time.
        if (showExpandButton && expandButtonLayout.getVisibility() == View.GONE) {
            hiddenRecyclerLayout.setVisibility(View.GONE);
            expandButtonLayout.setVisibility(View.VISIBLE);
            hiddenRecyclerLayout.startAnimation(slideDownAnim);
        } else if (!showExpandButton && hiddenRecyclerLayout.getVisibility() == View.GONE) {
            expandButtonLayout.setVisibility(View.GONE);
            hiddenRecyclerLayout.setVisibility(View.VISIBLE);
            expandButtonLayout.startAnimation(slideDownAnim);
        } else {
            return;
        }

        if (showExpandButton) {
            expandButtonLayout.startAnimation(slideUpAnim);
        } else {
            hiddenRecyclerLayout.startAnimation(slideUpAnim);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The last rendered bitmap is recycled when the activity is destroyed. The null and
        // isRecycled checks keep this from running twice on the same bitmap.
        if (processedBitmap != null && !processedBitmap.isRecycled()) {
            processedBitmap.recycle();
            processedBitmap = null;
        }
    }

    /**
     * Renders the filter picked in effectFrameList. doInBackground runs off the UI thread, while
     * onPreExecute and onPostExecute run on it, before and after the render.
     */
    private class ProcessImageTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                processedBitmap = gpuImage.getBitmapWithFilterApplied();
            } catch (OutOfMemoryError e) {
                Log.e("blinmd", e.toString() + "");
                int width = 720;
                int height = (int) (sourceBitmap.getHeight() * ((double) width / sourceBitmap.getWidth()));
                // The scaled copy replaces sourceBitmap for good and is set on GPUImage, so every
                // later render works at this smaller size.
                sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, width, height, true);
                gpuImage.setImage(sourceBitmap);
                processedBitmap = gpuImage.getBitmapWithFilterApplied();
            }
            return processedBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            try {
                mainImageView.setImageBitmap(bitmap);
            } catch (OutOfMemoryError e) {
                Log.e("blinmd", e.toString() + "");
                int width = 720;
                int height = (int) (bitmap.getHeight() * ((double) width / bitmap.getWidth()));
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                mainImageView.setImageBitmap(bitmap);
            }
            // Hiding the spinner is what lets the lists accept the next tap.
            loadingView.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
            // The previous result is recycled here, on the UI thread, before a new one is made,
            // and the view is pointed back at sourceBitmap so it never keeps drawing a recycled
            // bitmap.
            if (processedBitmap != null && !processedBitmap.isRecycled()) {
                processedBitmap.recycle();
                processedBitmap = null;
                mainImageView.setImageBitmap(sourceBitmap);
            }
        }
    }

    /**
     * Renders a blend mode chosen in filterRecyclerView. It works like ProcessImageTask, but a
     * null result skips the display step and only hides the spinner.
     */
    private class RenderFilterTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                processedBitmap = gpuImage.getBitmapWithFilterApplied();
            } catch (OutOfMemoryError e) {
                Log.e("blinmd", e.toString() + "");
                int width = 720;
                int height = (int) (sourceBitmap.getHeight() * ((double) width / sourceBitmap.getWidth()));
                sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, width, height, true);
                gpuImage.setImage(sourceBitmap);
                processedBitmap = gpuImage.getBitmapWithFilterApplied();
            }
            return processedBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null result leaves the image view on sourceBitmap, which onPreExecute set when it
            // recycled the old result.
            if (bitmap != null) {
                try {
                    mainImageView.setImageBitmap(bitmap);
                } catch (OutOfMemoryError e) {
                    Log.e("blinmd", e.toString() + "");
                    int width = 720;
                    int height = (int) (bitmap.getHeight() * ((double) width / bitmap.getWidth()));
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    mainImageView.setImageBitmap(bitmap);
                }
                Log.e("GONE11", "GONE11");
            }
            loadingView.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
            if (processedBitmap != null && !processedBitmap.isRecycled()) {
                processedBitmap.recycle();
                processedBitmap = null;
                mainImageView.setImageBitmap(sourceBitmap);
            }
        }
    }

    /**
     * Renders the Overlay blend of a newly chosen overlay image. It works like RenderFilterTask
     * and also reveals the mode list once the blend has been drawn.
     */
    private class ApplyBlendTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                processedBitmap = gpuImage.getBitmapWithFilterApplied();
            } catch (OutOfMemoryError e) {
                Log.e("blinmddssss777", e.toString() + "");
                int width = 720;
                int height = (int) (sourceBitmap.getHeight() * ((double) width / sourceBitmap.getWidth()));
                sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, width, height, true);
                gpuImage.setImage(sourceBitmap);
                processedBitmap = gpuImage.getBitmapWithFilterApplied();
            }
            return processedBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                try {
                    mainImageView.setImageBitmap(bitmap);
                } catch (OutOfMemoryError e) {
                    Log.e("blinmd", e.toString() + "");
                    int width = 720;
                    int height = (int) (bitmap.getHeight() * ((double) width / bitmap.getWidth()));
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    mainImageView.setImageBitmap(bitmap);
                }
                // The mode list appears only after a non-null result, which ties its use to an
                // overlayBitmap that has already been rendered.
                filterRecyclerView.setVisibility(View.VISIBLE);
            }
            loadingView.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
            if (processedBitmap != null && !processedBitmap.isRecycled()) {
                processedBitmap.recycle();
                processedBitmap = null;
                mainImageView.setImageBitmap(sourceBitmap);
            }
        }
    }

    /**
     * Maps a mode to its GPUImage two-input filter class and builds it with the overlay as its
     * second input. The result is null if createFilter fails to instantiate the class.
     */
    private static GPUImageFilter createBlendFilter(Context context, BlendMode blendMode, Bitmap overlayBitmap) {
        final GPUImageFilter filter;
        switch (blendMode) {
            case BLEND_COLOR_DODGE:
                filter = createFilter(context, GPUImageColorDodgeBlendFilter.class, overlayBitmap);
                break;
            case BLEND_COLOR_BURN:
                filter = createFilter(context, GPUImageColorBurnBlendFilter.class, overlayBitmap);
                break;
            case BLEND_DARKEN:
                filter = createFilter(context, GPUImageDarkenBlendFilter.class, overlayBitmap);
                break;
            case BLEND_LINEAR_BURN:
                filter = createFilter(context, GPUImageLinearBurnBlendFilter.class, overlayBitmap);
                break;
            case BLEND_SOFT_LIGHT:
                filter = createFilter(context, GPUImageSoftLightBlendFilter.class, overlayBitmap);
                break;
            case BLEND_DIFFERENCE:
                filter = createFilter(context, GPUImageDifferenceBlendFilter.class, overlayBitmap);
                break;
            case BLEND_SUBTRACT:
                filter = createFilter(context, GPUImageSubtractBlendFilter.class, overlayBitmap);
                break;
            case BLEND_CHROMA_KEY:
                filter = createFilter(context, GPUImageChromaKeyBlendFilter.class, overlayBitmap);
                break;
            case BLEND_NORMAL:
                filter = createFilter(context, GPUImageNormalBlendFilter.class, overlayBitmap);
                break;
            case BLEND_ADD:
                filter = createFilter(context, GPUImageAddBlendFilter.class, overlayBitmap);
                break;
            case BLEND_DIVIDE:
                filter = createFilter(context, GPUImageDivideBlendFilter.class, overlayBitmap);
                break;
            case BLEND_MULTIPLY:
                filter = createFilter(context, GPUImageMultiplyBlendFilter.class, overlayBitmap);
                break;
            case BLEND_OVERLAY:
                filter = createFilter(context, GPUImageOverlayBlendFilter.class, overlayBitmap);

                break;
            case BLEND_SCREEN:
                filter = createFilter(context, GPUImageScreenBlendFilter.class, overlayBitmap);
                break;
            case BLEND_ALPHA:
                filter = createFilter(context, GPUImageAlphaBlendFilter.class, overlayBitmap);
                break;
            case BLEND_COLOR:
                filter = createFilter(context, GPUImageColorBlendFilter.class, overlayBitmap);
                break;
            case BLEND_HUE:
                filter = createFilter(context, GPUImageHueBlendFilter.class, overlayBitmap);
                break;
            case BLEND_SATURATION:
                filter = createFilter(context, GPUImageSaturationBlendFilter.class, overlayBitmap);
                break;
            case BLEND_LUMINOSITY:
                filter = createFilter(context, GPUImageLuminosityBlendFilter.class, overlayBitmap);
                break;
            case BLEND_SOURCE_OVER:
                filter = createFilter(context, GPUImageSourceOverBlendFilter.class, overlayBitmap);
                break;
            case BLEND_EXCLUSION:
                filter = createFilter(context, GPUImageExclusionBlendFilter.class, overlayBitmap);
                break;
            case BLEND_DISSOLVE:
                filter = createFilter(context, GPUImageDissolveBlendFilter.class, overlayBitmap);
                break;
            case BLEND_LIGHTEN:
                filter = createFilter(context, GPUImageLightenBlendFilter.class, overlayBitmap);
                break;
            case BLEND_HARD_LIGHT:
                filter = createFilter(context, GPUImageHardLightBlendFilter.class, overlayBitmap);
                break;
            default:
                // Every constant currently has a case, so this is reached only if a BlendMode is
                // added without adding a matching case here.
                throw new IllegalStateException("No filter of that type!");
        }

        return filter;
    }

    /**
     * Instantiates the class through its no-argument constructor by reflection and attaches
     * overlayBitmap as the second texture. Any exception, such as a class without an accessible
     * no-argument constructor, is printed and turned into a null return.
     */
    private static GPUImageFilter createFilter(Context context, Class<? extends GPUImageTwoInputFilter> filterClass, Bitmap overlayBitmap) {
        try {
            GPUImageTwoInputFilter filter = filterClass.newInstance();
            filter.setBitmap(overlayBitmap);
            return filter;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The banner is added to the container immediately. The container is shown when the ad loads
     * and set to gone when loading fails, so a failed ad leaves no empty space.
     */
    public void loadBannerAd(RelativeLayout layout, Context applicationContext) {
        BannerView adView = new BannerView(applicationContext);
        adView.setAdSize(AdDimensions.BANNER);
        adView.setAdUnitId(getString(R.string.ads_bnr));
        RequestConfig adRequest = new RequestConfig.Builder().build();
        adView.loadAd(adRequest);
        layout.addView(adView);
        adView.setAdListener(new AdEventListener() {
            @Override
            public void onLoaded() {
                layout.setVisibility(View.VISIBLE);
                super.onLoaded();
            }

            @Override
            public void onLoadFailed(int i) {
                layout.setVisibility(View.GONE);
            }
        });
    }

    public void selectTab(int position) {

    }

    /**
     * Each call builds a new full-screen ad and shows it as soon as it loads. Any exception thrown
     * while setting it up is caught and ignored, so a save or an image pick goes ahead without an
     * ad.
     */
    public void loadInterstitialAd(Context applicationContext) {
        try {
            RequestConfig adRequest = new RequestConfig.Builder().build();
            FullScreenAd interstitialAd = new FullScreenAd(applicationContext);
            interstitialAd.setUnitId(getString(R.string.ads_inter));
            interstitialAd.loadAd(adRequest);
            interstitialAd.setListener(new AdEventListener() {
                @Override
                public void onClosed() {
                }

                @Override
                public void onLoadFailed(int i) {

                }

                @Override
                public void onLoaded() {
                    interstitialAd.show();
                }
            });
        } catch (Exception unused) {
        }
    }

    /**
     * The public method taking a View has the signature that android:onClick in a layout requires.
     * It hides the tool panel and brings back the expand button.
     */
    public void backFromRV(View view) {
        toggleHiddenPanel(true);
    }

    /**
     * Asks the user to confirm before picking a new image. The dialog cannot be cancelled by back
     * or an outside tap, so it closes only through its yes or no button.
     */
    public void showPermissionDialog() {
        Dialog dialog = new Dialog(this);
        // A transparent window background lets the dialog layout's own card show without the
        // default dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_layout);
        dialog.setCancelable(false);
        TextView titleText = dialog.findViewById(R.id.titleText);
        TextView messageText = dialog.findViewById(R.id.messageText);
        TextView yesButton = dialog.findViewById(R.id.yes_Button);
        TextView noButton = dialog.findViewById(R.id.no_Button);
        CardView cardView = dialog.findViewById(R.id.mCard);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                pickImage();
            }
        });
        dialog.show();
    }

    /**
     * Hides both blend lists, then asks for camera and storage permission. Only after the
     * permission is granted does it open a chooser for any image type; denial does nothing.
     */
    private void pickImage() {
        filterRecyclerView.setVisibility(View.GONE);
        blendRecyclerView.setVisibility(View.GONE);
        try {
            Permissions.check(this,
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    "Please provide  permission so that you can ...",
                    new Permissions.Options().setRationaleDialogTitle("Info").setSettingsDialogTitle("Warning"), new PermissionHandler() {
                        @Override
                        public void onDenied(Context context, ArrayList<String> arrayList) {

                        }

                        @Override
                        public void onGranted() {
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            // The request code 9072 is the value onActivityResult checks to
                            // recognise this pick.
                            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), 9072);
                        }
                    });
        } catch (Exception e) {
            Log.i("Photos to Collage", e.getMessage());
        }
    }

    /**
     * Handles the chooser result when the request code matches and an Intent came back. A new
     * image resets GPUImage and the view, requests an interstitial and rebuilds the filter list,
     * while a failed decode only shows a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9072 && data != null) {
            // The chosen URI is converted to a file path by ChooseImageActivity.getRealPathFromUri
            // and decoded at full size. A null result is handled in the else branch.
            sourceBitmap = BitmapFactory.decodeFile(ChooseImageActivity.getRealPathFromUri(this, data.getData()), new BitmapFactory.Options());
            if (sourceBitmap != null) {
                Log.e("resultbitmap", sourceBitmap + "");
                gpuImage.setImage(sourceBitmap);
                mainImageView.setImageBitmap(sourceBitmap);
                loadInterstitialAd(context);
                setupFilterList();
            } else {
                Toast.makeText(MainActivity.this, " Please Select Image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the text editor is open, back only shows a toast. The user must leave through the
        // close or ok button, which restores the toolbar.
        if (textStickerFrame.getVisibility() == View.VISIBLE)
            Toast.makeText(MainActivity.this, "Please Select Close button For exit", Toast.LENGTH_SHORT).show();
        else {
            AlertDialog.Builder alert;
            // On API 21 and above the dialog uses the Material alert theme, and older versions use
            // the default theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                alert = new AlertDialog.Builder(MainActivity.this, android.R.style.Theme_Material_Dialog_Alert);
            else
                alert = new AlertDialog.Builder(MainActivity.this);
            // super.onBackPressed is not called, so back never finishes this activity directly.
            // Choosing yes starts ChooseImageActivity on top of it, and choosing no just closes
            // the dialog.
            alert.setTitle("HomePage").setMessage("Are you sure you want move on Homepage?").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(MainActivity.this, ChooseImageActivity.class);
                    startActivity(intent);
                }
            }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            }).setIcon(android.R.drawable.ic_dialog_alert).show();
        }

    }
}

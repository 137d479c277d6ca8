/*
 * Result screen: it displays the image whose file path arrives in the "uri" extra and offers to
 * share it. Each share method wraps that path in a FileProvider content URI and sends it with
 * ACTION_SEND through a chooser. Three buttons send it to a single app package each, and the
 * generic button sends it to any app that accepts the type. Back returns to ChooseImageActivity
 * instead of the previous screen.
 */
package com.Example.photolab.editor.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import ads.BannerAdView;
import ads.BannerListener;
import ads.BannerRequest;
import ads.BannerSize;

import com.Example.photolab.editor.R;

import helper.AdsHelper;

import java.io.File;

public class SaveActivity extends AppCompatActivity {
    Bitmap bitmap;
    ImageView facebookButton;
    ImageView instagramButton;
    private ImageView mainImageView;
    /**
     * File path from the starting intent's "uri" extra; every share method builds its content URI
     * from it.
     */
    String imagePath;
    ImageView shareButton;
    ImageView whatsappButton;


    /**
     * Same banner handling as the other screens but with BannerSize.SAVE_SCREEN; the container is
     * hidden on failure and shown on load.
     */
    public void loadBannerAd(final RelativeLayout banner, Context context) {
        BannerAdView bannerAdView = new BannerAdView(context);
        bannerAdView.setAdSize(BannerSize.SAVE_SCREEN);
        bannerAdView.setAdUnitId(getString(R.string.ads_bnr));
        bannerAdView.loadAd(new BannerRequest.Builder().build());
        banner.addView(bannerAdView);
        bannerAdView.setAdListener(new BannerListener() {
            @Override
            public void onFailedToLoad(int i) {
                banner.setVisibility(View.GONE);
            }

            @Override
            public void onLoaded() {
                banner.setVisibility(View.VISIBLE);
                super.onLoaded();
            }
        });
    }

    public void shareToFacebook() {
        Uri uri = FileProvider.getUriForFile(this, "com.Example.photolab.editor.provider", new File(imagePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        // setPackage limits the share to that one app's package.
        intent.setPackage("com.facebook.katana");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        // The file sits behind FileProvider, so the receiving app needs this read grant to open
        // the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share image File"));
    }

    public void shareToInstagram() {
        Uri uri = FileProvider.getUriForFile(this, "com.Example.photolab.editor.provider", new File(imagePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.instagram.android");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share image File"));
    }

    public void shareImage() {
        // A fresh URI is built from imagePath on each tap rather than stored.
        Uri uri = FileProvider.getUriForFile(this, "com.Example.photolab.editor.provider", new File(imagePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Generic share uses image/jpeg and no package, so any app accepting that type appears.
        intent.setType("image/jpeg");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share image File"));
    }

    public void shareToWhatsApp() {
        Uri uri = FileProvider.getUriForFile(this, "com.Example.photolab.editor.provider", new File(imagePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share image File"));
    }

    /**
     * Back returns to the chooser screen below, closing the screens above it, this one included.
     */
    @Override
    public void onBackPressed() {
        // super is not called, so the default finish does not run; the clear-top flag alone
        // removes this screen when ChooseImageActivity is below it in the task.
        startActivity(new Intent(this, ChooseImageActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override 
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        
        // The window feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fullscreen is set with the same value as flags and mask, so only that bit changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.save_activity);
      	if(AdsHelper.isAdsEnabled(getBaseContext())){
      		loadBannerAd(findViewById(R.id.native1), this);
      	}
        facebookButton = findViewById(R.id.facebook);
        instagramButton = findViewById(R.id.insta);
        whatsappButton = findViewById(R.id.whatsup);
        shareButton = findViewById(R.id.share);
        mainImageView = findViewById(R.id.mainImageView);
        Intent startingIntent = getIntent();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The extra must be present: a null path reaches Log.e and new File below, both of which
        // throw on null.
        imagePath = startingIntent.getStringExtra("uri");
        Log.e("pathh", imagePath);
        // decodeFile returns null for an unreadable file, and the image view is then left empty.
        bitmap = BitmapFactory.decodeFile(imagePath);
        Log.e("bitmap", "" + bitmap);
        mainImageView.setImageBitmap(bitmap);
        // getUriForFile throws IllegalArgumentException if the path lies outside the provider's
        // paths, so a bad path fails at start rather than on a share tap.
        FileProvider.getUriForFile(this, "com.Example.photolab.editor.provider", new File(imagePath));
        facebookButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SaveActivity.this.shareToFacebook();
            }
        });
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SaveActivity.this.shareToWhatsApp();
            }
        });
        instagramButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SaveActivity.this.shareToInstagram();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SaveActivity.this.shareImage();
            }
        });
    }
}

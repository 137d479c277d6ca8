/*
 * Start screen of the editor: it gets a photo from the camera or the gallery, saves it and opens
 * MainActivity with the saved file's path under the "path" extra. Camera and gallery taps go
 * through the inherited requestPermission, and onPermissionGranted routes by request code. Code 5
 * (camera allowed) chains into a storage request with code 2, code 2 opens the camera, and code 1
 * opens the gallery. The same codes come back in onActivityResult, which turns the returned image
 * into a bitmap, stores it in BitmapHelper and runs SaveImageTask. Other buttons open saved
 * creations after a library permission check or open the store page, and back asks before ending
 * the process.
 */
package com.Example.photolab.editor.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import ads.BannerAdView;
import ads.BannerListener;
import ads.BannerRequest;
import ads.BannerSize;

import callback.PermissionCallback;

import com.Example.photolab.editor.R;
import com.Example.photolab.editor.permission.MyPermission;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import helper.BitmapHelper;
import helper.BitmapScaler;
import helper.AdsHelper;
import helper.SaveImageTask;
import helper.ScreenHelper;

import java.util.ArrayList;

public class ChooseImageActivity extends MyPermission implements PermissionCallback {
    /**
     * Static, filled in onCreate from ScreenHelper and read in onActivityResult as the target size
     * for gallery images.
     */
    private static int screenHeight;
    private static int screenWidth;
    private ImageView cameraButton;
    private ImageView creationButton;
    private ImageView galleryButton;
    private ImageView rateButton;

    /**
     * If no camera app can handle the capture intent, a toast says so.
     */
    private void openCamera(int requestCode) {
        // Without EXTRA_OUTPUT the camera app returns only a small bitmap in the result's "data"
        // extra, which onActivityResult reads for code 2.
        Intent intentCaptureImageRequest = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            startActivityForResult(intentCaptureImageRequest, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No camera app found", Toast.LENGTH_SHORT).show();
        }
    }

    
    /**
     * Reads the "_data" column of the first row matching the query on uri, or returns null when
     * the cursor is null or empty; the finally block closes the cursor on every exit, whether
     * returning or throwing.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no
                // "_data" column.
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Maps a content or file URI to a file-system path. Document URIs are split by provider
     * authority, other content URIs are queried directly for "_data", file URIs give their path,
     * and any other case ends in null.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            Uri contentUri = null;
            if (isExternalStorageDocument(uri)) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                // Document ids here have the form volume:relative path, e.g. "primary:DCIM/a.jpg"
                // yields the external storage directory plus "/DCIM/a.jpg"; non-primary volumes
                // fall through to null.
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                // The document id is parsed as a number and appended to the public downloads URI;
                // Long.parseLong throws NumberFormatException for a non-numeric id.
                return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(DocumentsContract.getDocumentId(uri))), null, null);
            } else {
                if (isMediaDocument(uri)) {
                    // Media ids look like type:row id, e.g. "image:42" selects the images table
                    // and queries it with _id=42.
                    String[] split2 = DocumentsContract.getDocumentId(uri).split(":");
                    String type = split2[0];
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    return getDataColumn(context, contentUri, "_id=?", new String[]{split2[1]});
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else {
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private void openGallery(int requestCode) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        // The chooser wraps the pick intent; the chosen image's URI arrives in data.getData()
        // under the same request code.
        startActivityForResult(Intent.createChooser(intent, "Choose Image Via"), requestCode);
    }

    public void loadBannerAd(final RelativeLayout banner, Context context) {
        BannerAdView bannerAdView = new BannerAdView(context);
        bannerAdView.setAdSize(BannerSize.STANDARD);
        bannerAdView.setAdUnitId(getString(R.string.ads_bnr));
        bannerAdView.loadAd(new BannerRequest.Builder().build());
        banner.addView(bannerAdView);
        
        // The banner container is shown only after an ad loads and is hidden when loading fails.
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

    // handles a granted permission by its request code
    @Override
    public void onPermissionGranted(int requestCode) {
        // Codes 5, 2 and 1 match the ones passed by the camera and gallery buttons and by the
        // chain below; any other code is ignored.
        if (requestCode == 5) {
            // Camera permission alone does not open the camera: storage permission is requested
            // next with code 2, and only that grant calls openCamera.
            requestPermission(ChooseImageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 2);
        } else if (requestCode == 2) {
            openCamera(2);
        } else if (requestCode == 1) {
            openGallery(1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks fall through to the super call only.
        if (resultCode == RESULT_OK) {
            // Any exception in this branch, including a null data intent or missing extras, is
            // caught and only logged, so no screen is opened.
            if (requestCode == 2) {
                try {
                    Bundle inData = data.getExtras();
                    Bitmap imgBitmap = (Bitmap) inData.get("data");
                    BitmapHelper.storeBitmap(imgBitmap);
                    // Once onSaved delivers a path, MainActivity is started with it as "path";
                    // onStart does nothing.
                    new SaveImageTask(this, imgBitmap, new SaveImageTask.Listener() {
                        @Override
                        public void onSaved(String imagePath) {
                            Intent intent = new Intent(ChooseImageActivity.this, MainActivity.class);
                            intent.putExtra("path", imagePath);
                            startActivity(intent);
                        }

                        
                        @Override 
                        public void onStart(){}
                    }).execute();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Log.e("TAG", "onActivityResult: "+e1.getMessage());
                }
            } else if (requestCode == 1) {
                try {
                    // The bitmap is loaded with the screen size as bounds, so the static sizes
                    // must already be set by onCreate.
                    Bitmap loadedBitmap = BitmapHelper.loadBitmap(this, data.getData(), screenWidth, screenHeight);
                    // Scaling applies only when the image is smaller than the screen in both
                    // directions: on a 1080x1920 screen an 800x600 image is scaled, but a 1200x600
                    // one is not because its width is not smaller.
                    if (screenWidth > loadedBitmap.getWidth() && screenHeight > loadedBitmap.getHeight()) {
                        loadedBitmap = BitmapScaler.scale(loadedBitmap, screenWidth, screenHeight);
                    }
                    BitmapHelper.storeBitmap(loadedBitmap);
                    new SaveImageTask(this, loadedBitmap, new SaveImageTask.Listener() {
                        @Override
                        public void onSaved(String imagePath) {
                            Intent intent = new Intent(ChooseImageActivity.this, MainActivity.class);
                            intent.putExtra("path", imagePath);
                            startActivity(intent);
                        }



                        @Override public void onStart(){
                        }
                    }).execute();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // A failed load shows a toast instead of opening the editor.
                    Toast.makeText(this, "Image could not be loaded", Toast.LENGTH_SHORT).show();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the back key and outside taps do not dismiss it; only Yes or No
        // closes it.
        builder.setTitle("Exit Application?").setMessage("Click yes to exit!").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Yes moves the task to the background and then ends the process.
                ChooseImageActivity.this.moveTaskToBack(true);
                Process.killProcess(Process.myPid());
                System.exit(1);
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // super.onCreate in MyPermission sets the permission callback, which must happen before
        // any button can call requestPermission.
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_choose);
        // Screen size is read once here into the static fields used for gallery loading.
        screenWidth = ScreenHelper.getScreenWidth(this);
        screenHeight = ScreenHelper.getScreenHeight(this);

        // The banner is loaded only when AdsHelper reports ads enabled; otherwise the native1
        // container is left as the layout defines it.
        if (AdsHelper.isAdsEnabled(getBaseContext())) {
            loadBannerAd(findViewById(R.id.native1), this);
        }
        galleryButton = findViewById(R.id.choose_acitivy);
        cameraButton = findViewById(R.id.choose_camera);
        creationButton = findViewById(R.id.my_creation);
        rateButton = findViewById(R.id.rate);
        LinearLayout rootLayout = findViewById(R.id.root);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                
                i.setData(Uri.parse("market://details?id=" + ChooseImageActivity.this.getPackageName()));
                try {
                    ChooseImageActivity.this.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ChooseImageActivity.this, "No app store found", Toast.LENGTH_SHORT).show();
                }
            }
        });
 
   creationButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

         try {

            String[] permissions = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }; //permissions we require

            // Titles for the library's rationale and settings dialogs.
            Permissions.Options settings = new Permissions.Options().
                    setRationaleDialogTitle("Info").
                    setSettingsDialogTitle("Warning");
            // Camera and storage are checked together; CreationActivity opens only from onGranted,
            // and onDenied does nothing.
            Permissions.check(ChooseImageActivity.this,
                    permissions, // array of permissions to request
                    "Please provide  permission so that you can ...", // rationale message
                    settings, // dialog settings
                    new PermissionHandler() {
                       @Override
                       public void onGranted() {
                          // code to execute when permission is granted
                          ChooseImageActivity.this.startActivity(new Intent(ChooseImageActivity.this,CreationActivity.class));
                       }


                       @Override
                       public void onDenied(Context context, ArrayList<String> permissions) {
                          
                       }

                    }



            ); //callback to receive result

         } catch (Exception ex) {
            Log.i("Photos to Collage", ex.getMessage());
         }

         
      }
   }); 
        cameraButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Code 5 starts the camera chain: camera first, then storage with code 2.
                requestPermission(ChooseImageActivity.this, Manifest.permission.CAMERA, 5);
            }
        });

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 1 leads straight to the gallery once storage is granted.
                requestPermission(ChooseImageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1);
            }
        });
    }
}

/*
 * Shows saved creations in a grid. onCreate lists the output directory from FileHelper, decodes
 * each file into an ImageItem with its name and builds a matching content URI, then hands both
 * lists to CreationAdapter. When the directory does not exist, the notice text is made visible and
 * the grid gets empty lists.
 */
package com.Example.photolab.editor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import ads.BannerAdView;
import ads.BannerListener;
import ads.BannerRequest;
import ads.BannerSize;

import com.Example.photolab.editor.R;

import helper.CreationAdapter;
import helper.FileHelper;
import helper.ImageItem;

import java.io.File;
import java.util.ArrayList;

public class CreationActivity extends AppCompatActivity {
    String[] fileNames;
    private CreationAdapter adapter;
    /**
     * imageItems and uriList are filled in the same loop, so index i in both refers to the same
     * file.
     */
    ArrayList<ImageItem> imageItems = new ArrayList<>();

    private GridView gridView;
    TextView notifyText;
    ArrayList<Uri> uriList = new ArrayList<>();


    public void loadBannerAd(final RelativeLayout banner, Context context) {
        BannerAdView bannerAdView = new BannerAdView(context);
        bannerAdView.setAdSize(BannerSize.STANDARD);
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


    /**
     * Lets a view click act as the back key.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override 
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_creation);
        loadBannerAd(findViewById(R.id.banner), this);
        notifyText = findViewById(R.id.text_notify);
        
        File file_path = FileHelper.getOutputDirectory();

        //checking directory for saved images
        boolean hasFile=false;



        // Only a missing directory shows the notice; an existing empty one gives an empty grid
        // with the notice left as the layout sets it.
        if (file_path.exists()){

            hasFile=true;

        }
        if (hasFile){

            fileNames = file_path.list();

            for ( int i = 0; i < fileNames.length; i++) {

                // decodeFile returns null for a file it cannot decode, so an item may carry a null
                // bitmap.
                Bitmap b = BitmapFactory.decodeFile(file_path.getPath() + "/" + fileNames[i]);

                imageItems.add(new ImageItem(b,fileNames[i]));


                File file = new File(file_path, fileNames[i]);
                
                  // The authority must match the app's FileProvider declaration, and getUriForFile
                  // throws IllegalArgumentException for a file outside its configured paths.
                  Uri uri = FileProvider.getUriForFile(this, "com.Example.photolab.editor.provider", file);


                uriList.add(uri);

            }
        }else{
            notifyText.setVisibility(View.VISIBLE);
        }





        gridView = findViewById(R.id.gridView);
        adapter = new CreationAdapter(this, R.layout.creation_item, imageItems, uriList);
        gridView.setAdapter(adapter);
    }




}

/*
 * Runs the exit screen, whose three image buttons close it, restart HomeScreen as a fresh task, or
 * open the rating dialog. When the device is online, AdsLoadTask fetches a JSON app list from the
 * base URL obtained in onCreate. The task shuffles that list, copies each entry's icon, name and
 * package into the static AdConfig lists, and only then attaches an AdsAdapter to the horizontal
 * list. onRatingChanged sends high ratings to the store and passes lower ones to AppActionHelper.
 */
package com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdConfig;
import app.ads.AdsAdapter;
import app.ads.JsonFetcher;

import network.ConnectivityUtil;

import base.BaseActivity;

import helpers.AppActionHelper;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Exit extends BaseActivity implements RatingBar.OnRatingBarChangeListener {
    public ImageView exitButton;
    public ImageView homeButton;
    public ImageView rateButton;
    public AdsAdapter adsAdapter;
    public RecyclerView adsList;
    public String adsBaseUrl;
    public LinearLayoutManager layoutManager;


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        exitButton = (ImageView) findViewById(R.id.exit_app1);
        homeButton = (ImageView) findViewById(R.id.exit_enter1);
        rateButton = (ImageView) findViewById(R.id.ratemoreApps);

        // If this call throws, the failure is swallowed and adsBaseUrl stays null.
        try {
            adsBaseUrl = PackageStatusReceiver.decryptPayload();
        } catch (Exception ignored) {
        }

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("InlinedApi")
            @Override
            public void onClick(View view) {
                Intent enterHome = new Intent(Activity_Exit.this, HomeScreen.class);
                // NEW_TASK together with CLEAR_TASK drops the whole back stack, so HomeScreen
                // becomes the root of a new task and nothing is left behind this screen.
                enterHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                enterHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(enterHome);
                finish();
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any failure from the dialog helper is rethrown unchecked rather than swallowed.
                try {
                    AppActionHelper.showRateDialog(Activity_Exit.this, savedInstanceState);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });


        try {
            adsList = (RecyclerView) findViewById(R.id.adsViews123);
            layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
            adsList.setLayoutManager(layoutManager);
            LinearLayoutManager horizontalManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false);
            // This second manager replaces the vertical one, so the list scrolls sideways;
            // layoutManager still holds the vertical instance, which is no longer used.
            adsList.setLayoutManager(horizontalManager);

            // Offline, no task runs and the list never gets an adapter.
            if (ConnectivityUtil.isConnected(getApplicationContext())) {
                AdsLoadTask adsLoadTask = new AdsLoadTask();
                adsLoadTask.execute();
            }

        } catch (Exception p) {
            throw new RuntimeException(p);
        }


    }

    @Override
    public final void onRatingChanged(RatingBar ratings, float ratingValue, boolean fromUser) {
        // A rating of 4 or more opens this package's store page through the market: scheme, and
        // falls back to the web store page when no app handles it. A rating above 0 and below 4
        // goes to handleLowRating, and 0 does nothing.
        if (ratingValue >= 4) {
            final String applicationPackageName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + applicationPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + applicationPackageName)));
            }
        } else if (ratingValue > 0) {

            AppActionHelper.handleLowRating(this, ratingValue);
        }
    }

    /**
     * doInBackground runs off the UI thread and onPostExecute runs on it afterwards, so the
     * adapter is created only once the AdConfig lists are written.
     */
    public final class AdsLoadTask extends AsyncTask<String, Void, String> {

        JSONObject responseObject;
        public JSONArray adsArray = null;

        String pkgName, title, iconUrl;

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... params) {


            try {
                responseObject = new JsonFetcher().fetchJson(adsBaseUrl + "ads/adsfile.json");
                // The lists are replaced before parsing, so a null response leaves them empty and
                // a JSON error keeps only the entries read before it; index i in all three lists
                // describes the same app.
                AdConfig.imageUrls = new ArrayList<>();
                AdConfig.titles = new ArrayList<>();
                AdConfig.storeLinks = new ArrayList<>();

                if (responseObject != null) {
                    adsArray = responseObject.getJSONArray("Applications");
                    int index;
                    Random shuffleArray = new Random();
                    // Shuffle every entry except the first two
                    for (int j = adsArray.length(); --j >= 2; ) {
                        // index is drawn from 2..j. For 5 entries, j=4 picks from 2..4, j=3 from
                        // 2..3 and j=2 only 2, so slots 0 and 1 never move.
                        index = 2 + shuffleArray.nextInt(j + 1 - 2);
                        final Object holder = adsArray.get(index);
                        adsArray.put(index, adsArray.get(j));
                        adsArray.put(j, holder);
                    }



                    for (int i = 0; i < adsArray.length(); i++) {
                        JSONObject ira = adsArray.getJSONObject(i);

                        // An entry missing Icon1, Name1 or PkgName1 throws JSONException, which
                        // ends the loop.
                        iconUrl = ira.getString("Icon1");
                        title = ira.getString("Name1");
                        pkgName = ira.getString("PkgName1");

                        AdConfig.imageUrls.add(iconUrl);
                        AdConfig.titles.add(title);
                        AdConfig.storeLinks.add(pkgName);

                    }
                }

            } catch (JSONException e2) {
                e2.printStackTrace();
            }

            // The result is not used; onPostExecute ignores its argument.
            return null;
        }

        @Override
        public final void onPostExecute(String s) {
            adsAdapter = new AdsAdapter(Activity_Exit.this);
            adsList.setAdapter(adsAdapter);
        }


    }

}

/*
 * Full-screen activity showing a grid of other store apps, reached from AndroidLauncher.moreapps.
 * On the first online visit it runs GetApps, which downloads a JSON catalog on a background
 * thread. GetApps fills the static moreId and CC.moreIMG lists in matching order and then sets the
 * grid adapter. Later visits skip the download and reuse those lists, because CC.fetchPending has
 * been cleared. Tapping a grid cell opens that app's store page; iv_no returns to the game and
 * iv_yes just closes the screen.
 */
package com.rallador.racing.games.Bikes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreApps extends Activity implements android.view.View.OnClickListener
{
    JSONArray apps = null;
    /**
     * Static so the fetched package ids outlive this activity and later visits can reuse them;
     * index i matches index i of CC.moreIMG.
     */
    static ArrayList<String> moreId;
    // URL to get the apps JSON
    private static String url = "http://catalog.example/SpecialMoreapps/json.php?categoryName=com.appstore";

    // JSON Node names
    private static final String TAG_APPS = "frontlink";
    /**
     * ID holds the package id placed in the market URI, and IMG_URL holds a logo file name
     * appended to the catalog base path.
     */
    private static final String ID = "link_path";
    private static final String IMG_URL = "logo";

    ProgressBar googleProgress;
    MoreApps_Adapter mAdapter;
    GridView gridView;
    ImageView iv_no,iv_yes;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.moreapps);


        iv_no=findViewById(R.id.iv_no);
        iv_yes=findViewById(R.id.iv_yes);
        iv_no.setOnClickListener(this);
        iv_yes.setOnClickListener(this);

        googleProgress=findViewById(R.id.ss_progress);

        gridView=findViewById(R.id.ss_gridview);

        // fetchPending is cleared only when a fetch actually starts. An offline first visit
        // therefore leaves the grid empty, and a later visit tries again.
        if(CC.fetchPending){
            if(isOnline()){
                CC.fetchPending=false;
                new GetApps().execute();
            }

        }else{
            googleProgress.setVisibility(View.INVISIBLE);
            // When not the first visit, moreId can still be null if an earlier fetch never
            // finished; the grid then stays empty.
            if(!isOnline()&& moreId!=null&& moreId.size()!=0){
                mAdapter=new MoreApps_Adapter(MoreApps.this, moreId,CC.moreIMG);
                gridView.setAdapter(mAdapter);

            }else{
                // fetchPending is already false in this branch, so this inner test is always false
                // and only the else part runs.
                if(CC.fetchPending){
                    try{ CC.fetchPending=false;
                        new GetApps().execute();
                    }catch (Exception e){}
                }else{
                    // If moreId is null, size throws and the empty catch leaves the grid without
                    // an adapter.
                    try{ if(moreId.size()!=0)  {
                        mAdapter = new MoreApps_Adapter(MoreApps.this, moreId, CC.moreIMG);
                        gridView.setAdapter(mAdapter);
                    }
                    }catch (Exception e){}
                }
            }
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes moreId directly, so the adapter must list the apps in the same
                // order.
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+moreId.get(position)));
                startActivity(rateIntent);
            }
        });
    }



    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as online, as does a connected one.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Async task class to get json by making HTTP call
     * */
    private class GetApps extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            googleProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Creating service handler class instance
            ServiceHandler sh = new ServiceHandler();

            // Making a service call
            String jsonStr = sh.makeServiceCall(url, ServiceHandler.GET);

            Log.d("Response: ", "> " + jsonStr);
            // Fresh lists are assigned before parsing. A null response therefore leaves them
            // empty, and bad JSON leaves only the entries parsed before the error.
            moreId=new ArrayList<String>();
            CC.moreIMG=new ArrayList<String>();
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    apps = jsonObj.getJSONArray(TAG_APPS);

                    // looping through all apps
                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject c = apps.getJSONObject(i);

                        String id = c.getString(ID);
                        String name = c.getString(IMG_URL);

                        Log.e("hello", id + "name=" + name);
                        // An entry whose logo contains "comappstore.png" is dropped from both
                        // lists together, which keeps ids and image URLs aligned. For example,
                        // link_path "com.x" with logo "x.png" adds "com.x" to moreId and the base
                        // path plus "x.png" to CC.moreIMG.
                        if(name.indexOf("comappstore.png")==-1){
                            moreId.add(id);
                            CC.moreIMG.add("http://catalog.example/SpecialMoreapps/"+name);
                        }else{
                            Log.e("ellssss", "esllllllllll");
                        }


                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }

            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            googleProgress.setVisibility(View.GONE);
            setGridData();
        }

    }

    /**
     * Sets no adapter when the list is empty, and the catch also absorbs a null moreId.
     */
    public void setGridData(){
        try{
            if(moreId.size()>0){
                mAdapter=new MoreApps_Adapter(MoreApps.this, moreId,CC.moreIMG);
                gridView.setAdapter(mAdapter);
            }
        }catch (Exception e){}
    }

    @Override
    public void onClick(View v) {
        // iv_no starts a new AndroidLauncher because moreapps finished the previous one; iv_yes
        // only finishes this activity.
        if(v.getId()==R.id.iv_no){
            Intent i=new Intent(getApplicationContext(),AndroidLauncher.class);
            startActivity(i);
            finish();
        }
        if(v.getId()==R.id.iv_yes){
            finish();

        }
    }

    /**
     * With back ignored, the two image buttons are the only ways to leave this screen.
     */
    @Override
    public void onBackPressed() {
        // Back is ignored on this screen
    }
}

/*
 * Shows a screen where the user types a link and picks a category, then opens one of two follow-up
 * screens with that link. On creation it starts a background request. The text of the response
 * sets two flags, showAd and showTask, and may open an update dialog. next reads those flags, so a
 * tap made before the response arrives uses their false defaults. Analytics tracking is started
 * and stopped with the activity's visible lifetime.
 */
package com.valsalio.autofblikerprank;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.analytics.tracking.android.EasyTracker;

import hotchemi.android.rate.AppRate;

public class MainActivity extends AppCompatActivity {

    EditText search;
    Spinner spinner_job_cat;
    /**
     * Only onPostExecute sets these and only next reads them; they stay false if the request fails
     * or the response lacks the marker words.
     */
    Boolean showAd = false;
    Boolean showTask = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        ImageView i = (ImageView) findViewById(R.id.login_icon);
        // ImageView.setAlpha(int) takes 0 to 255, so 90 makes the icon about one third opaque.
        i.setAlpha(90);


        search = (EditText) findViewById(R.id.search);

        spinner_job_cat = (Spinner) findViewById(R.id.spinner_job_cat);
        // Spinner adapter
        spinner_job_cat.setAdapter(new SpinnerAdapter(this, Function.jobCatList()));
        // Entry 0 is the first item from Function.jobCatList, and reset returns to that same
        // entry.
        spinner_job_cat.setSelection(0);

        // Runs the update check off the main thread; its result comes back in onPostExecute on the
        // main thread, where it can change the flags and show dialogs.
        new DownloadUpdate().execute();

    }

    public void reset(View v) {
        search.setText("");
        spinner_job_cat.setSelection(0);
    }


    public void rateus(View v) {
        AppRate.with(this)
                .showRateDialog(this);
    }


    public void next(View v) {
        // URLUtil.isValidUrl checks the form of the text, such as its scheme prefix, not whether
        // the page exists.
        if (!URLUtil.isValidUrl(search.getText().toString())) {
            Toast.makeText(getApplicationContext(), "Enter a valid url", Toast.LENGTH_SHORT).show();
        } else {
            // Both branches pass the same two extras, "showAd" and "url"; showTask decides only
            // which screen opens.
            if(!showTask) {
                Intent i = new Intent(this, LoaderActivity.class);
                i.putExtra("showAd", showAd);
                i.putExtra("url", search.getText().toString());
                startActivity(i);
            } else {
                Intent i = new Intent(this, TaskActivity.class);
                i.putExtra("showAd", showAd);
                i.putExtra("url", search.getText().toString());
                startActivity(i);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // activityStart here and activityStop in onStop are paired, so each visible session is
        // counted once.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }


    private class DownloadUpdate extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {

            // The request is sent with an empty parameter body.
            String urlParameters = "";
            return Function.excutePost("http://app-updates.example/fbautoliker/update.php",urlParameters);
        }

        @Override
        protected void onPostExecute(String xml) {
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                // Plain substring checks mean the marker may appear anywhere in the response; once
                // set, a flag stays true for the life of this activity.
                if(xml.contains("showAd")) {
                    showAd = true;
                }
                if(xml.contains("showTask")) {
                    showTask = true;
                }
                // No dialog when the response names the installed version or no update
                if(xml.contains("https://play.google.com/store/apps/details?id=com.valsalio.autofblikerprank>"+pInfo.versionCode+">") || xml.contains(">nothing")) {

                } else if (xml.contains(">false")){
                    String linkUpdate = xml.substring(xml.indexOf("http"), xml.indexOf(">"));
                    new MaterialDialog.Builder(MainActivity.this)
                            .title("Update")
                            .content("New update available. Please update this app for better performance.")
                            .positiveText("Update")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Hands the link to whatever installed app handles ACTION_VIEW
                                    // for it.
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(linkUpdate));
                                    startActivity(intent);
                                }
                            })
                            .negativeText("Cancel")
                            .show();
                } else if (xml.contains(">true")){
                    // Mandatory update: the dialog cannot be dismissed
                    String linkUpdate = xml.substring(xml.indexOf("http"), xml.indexOf(">"));
                    // With cancelable(false) and no negative button, back presses and outside taps
                    // do nothing, so Update is the only way to leave the dialog.
                    new MaterialDialog.Builder(MainActivity.this)
                            .title("Update")
                            .content("New update available. Please update this app for better performance.")
                            .positiveText("Update")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(linkUpdate));
                                    startActivity(intent);
                                }
                            })
                            .cancelable(false)
                            .show();
                }
            } catch(Exception e) {

            }
        }
    }
}

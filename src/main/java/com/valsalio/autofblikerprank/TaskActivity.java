/*
 * Shows the task screen; next opens this app's store page, then starts LoaderActivity with this
 * activity's intent extras and closes itself.
 */
package com.valsalio.autofblikerprank;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class TaskActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
    }

    public void next(View v) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        // putExtras(getIntent()) copies the incoming extras, such as url, for LoaderActivity to
        // show; the View argument is never read, so null works.
        startActivity(new Intent(this, LoaderActivity.class).putExtras(getIntent()));
        finish();
    }
}

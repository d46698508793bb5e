/*
 * Shows a status line naming the url extra, then five seconds later swaps it for a "sent" message;
 * changing that text is the only work this activity does.
 */
package com.valsalio.autofblikerprank;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class LoaderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loader);

        String url = getIntent().getStringExtra("url");
        TextView status = (TextView) findViewById(R.id.status);
        status.setText("Sending likes to " + url + "...");
        // postDelayed runs the Runnable on the UI thread after 5000 ms; a missing url extra prints
        // as "null" in both messages.
        status.postDelayed(new Runnable() {
            @Override
            public void run() {
                status.setText("Likes sent to " + url);
            }
        }, 5000);
    }
}

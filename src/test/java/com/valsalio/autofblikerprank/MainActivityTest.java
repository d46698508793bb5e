/*
 * Robolectric tests drive the home screen and the task-to-loader flow. The first serves an update
 * reply from a local server, accepts the update dialog and checks the store link, then checks url
 * validation, the started task intent, the reset button and the last dialog. The second checks
 * that next starts both the store page and the loader, and that the loader's delayed text appears.
 */
package com.valsalio.autofblikerprank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Used both as the entered url and as the expected url extra.
     */
    String url = "http://example.com/post";

    @Test
    public void home() throws Exception {
        UpdateServer server = new UpdateServer("http://store/app>2>false showTask");
        // Running AsyncTasks on the calling thread lets the update check finish inside
        // setupActivity, before the server stops.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        server.stop();
        ShadowDialog.getLatestDialog().findViewById(R.id.md_buttonDefaultPositive).performClick();
        assertEquals("http://store/app", shadowOf(activity).getNextStartedActivity().getDataString());

        // Buttons are found by child index under the search field's parent, so 3, 4 and 5 depend
        // on the layout's child order.
        ViewGroup home = (ViewGroup) activity.search.getParent();
        home.getChildAt(3).performClick();
        assertEquals("Enter a valid url", ShadowToast.getTextOfLatestToast());
        activity.search.setText(url);
        home.getChildAt(3).performClick();
        Intent task = shadowOf(activity).getNextStartedActivity();
        assertEquals(url, task.getStringExtra("url"));
        assertEquals(".TaskActivity", task.getComponent().getShortClassName());

        // Picking position 2 lets the reset be seen returning the spinner to 0 along with an empty
        // search field.
        activity.spinner_job_cat.setSelection(2);
        home.getChildAt(4).performClick();
        assertEquals(0, activity.search.length());
        assertEquals(0, activity.spinner_job_cat.getSelectedItemPosition());

        home.getChildAt(5).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void taskThenLoader() {
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, new Intent().putExtra("url", url)).setup().get();
        task.next(null);
        // getNextStartedActivity gives the latest start first, so the loader intent, started last,
        // comes out before the store intent.
        Intent loader = shadowOf(task).getNextStartedActivity();
        assertTrue(shadowOf(task).getNextStartedActivity().getDataString().endsWith("?id=com.valsalio.autofblikerprank"));

        TextView status = (TextView) Robolectric.buildActivity(LoaderActivity.class, loader).setup().get().findViewById(R.id.status);
        // Runs the 5000 ms delayed task at once, so the status holds its final text without
        // waiting.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertEquals("Likes sent to " + url, status.getText().toString());
    }
}

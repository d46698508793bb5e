/*
 * Binds a list of strings to a spinner, drawing each row with the platform's simple spinner item
 * layout.
 */
package com.valsalio.autofblikerprank;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<String> {

    public SpinnerAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_spinner_item, list);
    }
}

/*
 * A button labelled "Menu" in white text, with a state-list background that shows one colour while
 * pressed and another otherwise.
 */
package com.quicksdk.apiadapter.undefined.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

final class z extends Button {
    z(Context context) {
        super(context);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(0xFFE65100));
        // The empty state set matches every state. StateListDrawable uses the first entry that
        // matches, so this entry must come after the pressed one or the pressed colour would never
        // show.
        background.addState(new int[0], new ColorDrawable(0xFF1565C0));
        setBackground(background);
        setTextColor(Color.WHITE);
        setText("Menu");
    }
}

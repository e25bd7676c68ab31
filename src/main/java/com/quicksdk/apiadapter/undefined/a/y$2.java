/*
 * A click listener that passes a tap on its view to the y it was built with, through
 * y.access$4200.
 */
package com.quicksdk.apiadapter.undefined.a;

import android.view.View;

final class y$2 implements View.OnClickListener {
    final y this$0;

    y$2(y toolBar) {
        this.this$0 = toolBar;
    }

    @Override
    public final void onClick(View view) {
        y.access$4200(this.this$0);
    }
}

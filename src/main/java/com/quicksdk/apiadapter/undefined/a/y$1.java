/*
 * Lets the user drag a view. On touch-down it stores the finger's position inside the view in y's
 * a_3 and b. On each move it sets g.x and g.y to the raw screen point minus that offset and passes
 * f and g to h_2.updateViewLayout. For example, down at (10, 10) and then raw (60, 90) gives (50,
 * 80).
 */
package com.quicksdk.apiadapter.undefined.a;

import android.view.MotionEvent;
import android.view.View;

final class y$1 implements View.OnTouchListener {
    final y this$0;

    y$1(y toolBar) {
        this.this$0 = toolBar;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.this$0.a_3 = event.getX();
                this.this$0.b = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                this.this$0.g.x = (int) (event.getRawX() - this.this$0.a_3);
                this.this$0.g.y = (int) (event.getRawY() - this.this$0.b);
                this.this$0.h_2.updateViewLayout(this.this$0.f, this.this$0.g);
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}

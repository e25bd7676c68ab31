/*
 * A Runnable that shows the captured message as a short toast, using y's e as the Context. The
 * message is fixed when the Runnable is built.
 */
package com.quicksdk.apiadapter.undefined.a;

import android.widget.Toast;

final class y$4 implements Runnable {
    final y this$0;
    final String val$message;

    y$4(y toolBar, String message) {
        this.this$0 = toolBar;
        this.val$message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(this.this$0.e, this.val$message, Toast.LENGTH_SHORT).show();
    }
}

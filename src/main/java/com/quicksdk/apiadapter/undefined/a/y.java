/*
 * Shows a floating toolbar as a singleton overlay window above an activity. a(Activity) creates
 * the singleton once and builds its layout. b() attaches the view to the window manager, a()
 * detaches it, and c() detaches it and drops the singleton so the next a(Activity) builds a new
 * one. Field i records whether the view is attached, so adds and removes are never repeated. e()
 * opens a menu dialog whose clicks y$3 handles, and a(String) posts work to the activity's UI
 * thread.
 */
package com.quicksdk.apiadapter.undefined.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

public final class y {
    private final String d = "quicksdk ToolBar";
    /**
     * The singleton; while it is non-null, later a(Activity) calls are ignored, even with a
     * different activity.
     */
    private static y c = null;
    /**
     * Activity used as the view context and for runOnUiThread.
     */
    Activity e;
    LinearLayout f;

    WindowManager.LayoutParams g;
    WindowManager h_2;
    a j;

    float a_3;
    float b;

    /**
     * True only while f is attached through h_2.
     */
    private boolean i = false;

    private y(Activity context) {
        this.e = context;
    }

    public static void a(Activity activity) {
        if (c == null) {
            c = new y(activity);
            c.d();
        }
    }

    public static void b() {
        if (c != null && !c.i) {
            c.g();
        }
    }

    public static void a() {
        if (c != null && c.i) {
            c.f();
        }
    }

    /**
     * Detaches before clearing, so the window manager is not left holding a view that no singleton
     * refers to.
     */
    public static void c() {
        a();
        c = null;
    }

    private void d() {
        this.g = new WindowManager.LayoutParams();
        this.h_2 = (WindowManager) e.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // The condition equals SDK_INT < 26. On API 25 the window uses TYPE_SYSTEM_ALERT; on API
        // 26 and above it uses TYPE_APPLICATION_OVERLAY, which Android 8.0 requires for app
        // overlays.
        if (Build.VERSION.SDK_INT <= 26 && Build.VERSION.SDK_INT != 26) {
            this.g.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            g.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        this.g.format = PixelFormat.RGBA_8888;
        // The overlay takes no key focus, so input goes on to the activity behind it.
        this.g.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With top-left gravity, x and y are offsets from that corner, so (0, 0) places the
        // toolbar in the corner.
        this.g.gravity = Gravity.LEFT | Gravity.TOP;
        this.g.x = 0;
        this.g.y = 0;
        this.g.width = WindowManager.LayoutParams.WRAP_CONTENT;
        this.g.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.f = new LinearLayout(e);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.f.setLayoutParams(params);
        this.f.setOrientation(LinearLayout.HORIZONTAL);

        // The button is the only child of f and carries the touch and click listeners.
        Button mFloatView = new z(e);
        f.addView(mFloatView);
        mFloatView.setOnTouchListener(new y$1(this));
        mFloatView.setOnClickListener(new y$2(this));
    }

    static void access$4200(y toolBar) {
        toolBar.e();
    }

    /**
     * The dialog is built once and reused. On later calls it is shown again only if it is hidden.
     */
    private void e() {
        if (j == null) {
            j = new a(e);
            j.a(new y$3(this));
            j.show();
        }
        if (!j.isShowing()) {
            j.show();
        }
    }

    private void f() {
        if (i) {
            h_2.removeView(f);
            i = false;
        }
    }

    private void g() {
        if (!i) {
            h_2.addView(f, g);
            i = true;
        }
    }

    static void access$4300(y toolBar, String message) {
        toolBar.a(message);
    }

    /**
     * Hands the message to y$4 and runs it on the activity's UI thread.
     */
    private void a(String message) {
        e.runOnUiThread(new y$4(this, message));
    }
}

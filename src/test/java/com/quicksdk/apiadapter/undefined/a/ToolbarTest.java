/*
 * Tests the toolbar window that appears after sign-in. It holds a z button that can be dragged,
 * appears and disappears with the activity's pause, resume and destroy, and opens the a menu
 * dialog when tapped. toolbar finds the window among those added to the application's
 * WindowManager shadow. One test shows that pausing takes the toolbar down only after
 * QucikSdkHelper.init has run.
 */
package com.quicksdk.apiadapter.undefined.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixtetia.battleships.GameTest;
import com.ixtetia.battleships.QucikSdkHelper;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.undefined.UserAdapter;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class ToolbarTest extends GameTest {
    /** The toolbar's window, or null when it is not on screen. */
    private LinearLayout toolbar() {
        // The application's window manager is searched because that is where the toolbar window is
        // added. The window is recognised as a LinearLayout whose first child is a z.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getApplication().getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view instanceof LinearLayout && ((LinearLayout) view).getChildAt(0) instanceof z) {
                return (LinearLayout) view;
            }
        }
        return null;
    }

    @Test
    public void toolbarShowsAfterSignInMovesAndFollowsTheActivity() {
        signIn();
        LinearLayout bar = toolbar();
        View button = bar.getChildAt(0);
        // MotionEvent.obtain sets raw coordinates equal to x and y. So down at (10, 10) and a move
        // to (60, 90) should put the window at (60-10, 90-10) = (50, 80).
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 90, 0));
        WindowManager.LayoutParams position = (WindowManager.LayoutParams) bar.getLayoutParams();
        assertEquals(50, position.x);
        assertEquals(80, position.y);

        // Pausing removes the window, resuming adds it back, and destroying leaves it removed.
        controller.pause();
        assertNull(toolbar());
        controller.resume();
        assertNotNull(toolbar());
        controller.pause().stop().destroy();
        assertNull(toolbar());
    }

    @Test
    public void lifecycleReachesTheSdkOnlyOnceQuickSdkIsInitialised() {
        // A login without init still shows the toolbar, but without init the pause does not take
        // it down.
        QucikSdkHelper.initListener();
        QucikSdkHelper.toLogin();
        controller.pause();
        assertNotNull(toolbar());
        controller.resume();
        // Once init has run, the same pause removes the toolbar.
        QucikSdkHelper.init(1, 2, 3, 4);
        controller.pause();
        assertNull(toolbar());
    }

    @Test
    public void tapOpensTheMenuWhoseItemsReachTheSdk() {
        signIn();
        // A tap on the menu button must open the a dialog.
        toolbar().getChildAt(0).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof a && menu.isShowing());
        // The dialog's content is the ListView that a passed to setContentView.
        ListView items = (ListView) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);

        // Positions follow the menu labels. Position 1 logs out and hands Lua handler 2 an empty
        // string; position 2 switches account and reaches handler 3.
        items.performItemClick(null, 1, 1);
        assertEquals("", lua(2));
        items.performItemClick(null, 2, 2);
        assertEquals("", lua(3));
        // Position 3 turns the channel exit dialog flag on and then off, showing a toast each
        // time, which gives two toasts.
        items.performItemClick(null, 3, 3);
        assertTrue(QuickSDK.getInstance().isShowExitDialog());
        items.performItemClick(null, 3, 3);
        assertFalse(QuickSDK.getInstance().isShowExitDialog());
        assertEquals(2, ShadowToast.shownToastCount());
        // Position 0 shows h's account toast with the signed-in UID.
        items.performItemClick(null, 0, 0);
        assertEquals("Account " + UserAdapter.getInstance().getUserInfo().getUID(), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Handles item clicks in the menu dialog that y opens. Positions 0 to 3 each act on y's activity,
 * and any other position is ignored. Position 1 logs out and position 2 switches account through
 * UserAdapter.
 */
package com.quicksdk.apiadapter.undefined.a;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.undefined.SdkAdapter;
import com.quicksdk.apiadapter.undefined.UserAdapter;

/**
 * Holds the y whose activity and message helper the cases use.
 */
final class y$3 implements AdapterView.OnItemClickListener {
    final y this$0;

    y$3(y toolBar) {
        this.this$0 = toolBar;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            case 0:
                Log.d("quicksdk ToolBar", "");
                h.a.a.a(this.this$0.e);
                return;
            case 1:
                Log.d("quicksdk ToolBar", "");
                UserAdapter.getInstance().logout(this.this$0.e);
                return;
            case 2:
                Log.d("quicksdk ToolBar", "");
                UserAdapter.getInstance().switchAccount(this.this$0.e);
                return;
            case 3:
                Log.d("quicksdk ToolBar", "");
                // Both branches post the same message through y. The channel flag is set to the
                // opposite of QuickSDK's exit-dialog setting: false when QuickSDK shows one, true
                // when it does not.
                if (QuickSDK.getInstance().isShowExitDialog()) {
                    y.access$4300(this.this$0, "");
                    SdkAdapter.setChannelHasExitDialog(false);
                    return;
                }
                y.access$4300(this.this$0, "");
                SdkAdapter.setChannelHasExitDialog(true);
                return;
            default:
                return;
        }
    }
}

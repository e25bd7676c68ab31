/*
 * A dialog whose only content is a list of four fixed menu labels. A caller attaches its tap
 * handler with a(listener). Each tap first closes the dialog and then passes the tapped view,
 * position and id on unchanged. Positions follow the label order, from 0 for "Account" to 3 for
 * the exit-dialog toggle.
 */
package com.quicksdk.apiadapter.undefined.a;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

final class a extends Dialog {
    private final ListView b;

    a(Context context) {
        super(context);
        this.b = new ListView(context);
        this.b.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                new String[] {"Account", "Log out", "Switch account", "Channel exit dialog on/off"}));
        setContentView(this.b);
    }

    final void a(final AdapterView.OnItemClickListener listener) {
        this.b.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Dismiss runs first, so the menu is already closed when the listener acts.
                dismiss();
                listener.onItemClick(adapterView, view, position, id);
            }
        });
    }
}

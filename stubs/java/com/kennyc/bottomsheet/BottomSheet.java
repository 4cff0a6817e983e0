// Stand-in for kennyc BottomSheet (com.kennyc.bottomsheet), which no registry serves: only the members the app calls.
package com.kennyc.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A dialog at the bottom of the screen listing menu items; picking one reports it and closes the sheet. */
public class BottomSheet extends Dialog {

    public static final int DISMISS_EVENT_MANUAL = -1;
    public static final int DISMISS_EVENT_ITEM_SELECTED = -2;

    private final List<MenuItem> items;
    private final BottomSheetListener listener;
    private int dismissEvent = DISMISS_EVENT_MANUAL;

    BottomSheet(Context context, List<MenuItem> items, BottomSheetListener listener) {
        super(context);
        this.items = items;
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildList(context));
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (BottomSheet.this.listener != null) {
                    BottomSheet.this.listener.onSheetShown(BottomSheet.this);
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (BottomSheet.this.listener != null) {
                    BottomSheet.this.listener.onSheetDismissed(BottomSheet.this, dismissEvent);
                }
            }
        });
    }

    private View buildList(Context context) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (final MenuItem item : items) {
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setPadding(padding, padding, padding, padding);
            row.setEnabled(item.isEnabled());
            if (item.getIcon() != null) {
                row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
                row.setCompoundDrawablePadding(padding);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(item);
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        return scroll;
    }

    /** Reports the item to the listener and closes the sheet. */
    public void select(MenuItem item) {
        if (listener != null) {
            listener.onSheetItemSelected(this, item);
        }
        dismissEvent = DISMISS_EVENT_ITEM_SELECTED;
        dismiss();
    }

    public List<MenuItem> getMenuItems() {
        return items;
    }

    public static class Builder {
        private final Context context;
        private final List<MenuItem> menuItems = new ArrayList<>();
        private BottomSheetListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(BottomSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder addMenuItem(MenuItem item) {
            menuItems.add(item);
            return this;
        }

        public BottomSheet create() {
            return new BottomSheet(context, new ArrayList<>(menuItems), listener);
        }

        public BottomSheet show() {
            BottomSheet sheet = create();
            sheet.show();
            return sheet;
        }
    }
}

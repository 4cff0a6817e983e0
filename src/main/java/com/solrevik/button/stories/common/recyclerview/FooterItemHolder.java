package com.solrevik.button.stories.common.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvarel.veon.russia.R;

/**
 * The empty-state row: a title and a description; a tap on the row goes to its listener.
 */
public class FooterItemHolder extends RecyclerView.ViewHolder {

    private final TextView title;
    private final TextView description;
    private FooterClickListener footerClickListener;

    public FooterItemHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.empty_state_title);
        description = itemView.findViewById(R.id.empty_state_description);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footerClickListener != null) {
                    footerClickListener.onFooterClick();
                }
            }
        });
    }

    /** A height of 0 or less keeps the layout's own height; a resource id of 0 hides its text. */
    public void bind(int height, int titleRes, int descriptionRes) {
        if (height > 0) {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            if (params != null) {
                params.height = height;
                itemView.setLayoutParams(params);
            }
        }
        setText(title, titleRes);
        setText(description, descriptionRes);
    }

    private static void setText(TextView view, int res) {
        if (res == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(res);
        }
    }

    public void setFooterClickListener(FooterClickListener listener) {
        this.footerClickListener = listener;
    }
}

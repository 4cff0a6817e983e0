/*
 * Wraps another adapter and adds one footer row at the end, with an icon, an optional title and
 * optional linkable text, while passing all other rows and lifecycle calls to the wrapped adapter.
 * The footer row uses view type Integer.MIN_VALUE, which must not collide with the wrapped
 * adapter's own types. showFooter decides both whether the extra row exists and whether its root
 * is visible when bound.
 */
package com.solrevik.button.stories.common.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvarel.veon.russia.R;

public class FooterAdapter extends RecyclerView.Adapter {

    /**
     * Every non-footer row goes to this adapter; DividerItemDecoration.bindAdapter also reaches it
     * through getWrappedAdapter.
     */
    private RecyclerView.Adapter wrappedAdapter;

    private String footerTitle;
    private CharSequence footerText;
    private int footerIconRes;
    /**
     * Height in pixels, written to the footer root's layout params on each bind.
     */
    private int footerHeight;
    private boolean showFooter;

    public FooterAdapter(RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer only while it is shown; for example, 5 wrapped rows give
        // 6 rows, and position 5 is the footer.
        return showFooter && position == getItemCount() - 1 ? Integer.MIN_VALUE : wrappedAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Integer.MIN_VALUE) {
            // The footer holder ignores viewType beyond this check.
            return createFooterViewHolder(parent, viewType);
        } else {
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == Integer.MIN_VALUE) {
            bindFooter((FooterItemHolder) holder);
        } else {
            wrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        return new FooterItemHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_footer, parent, false)
        );
    }

    /**
     * An empty title or text hides its view instead of leaving a blank line. The text gets
     * LinkMovementMethod so that links in a spanned CharSequence respond to taps.
     */
    public void bindFooter(FooterItemHolder holder) {
        holder.footerIcon.setImageResource(footerIconRes);
        if (TextUtils.isEmpty(footerTitle)) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(footerTitle);
        }
        if (TextUtils.isEmpty(footerText)) {
            holder.text.setVisibility(View.GONE);
        } else {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(footerText);
            holder.text.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // The height is written into the root's existing layout params, and the root is hidden
        // whenever showFooter is false.
        holder.root.getLayoutParams().height = footerHeight;
        holder.root.setVisibility(showFooter ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        int offset = wrappedAdapter.getItemCount();
        return showFooter ? offset + 1 : offset;
    }

    /**
     * ButterKnife fills these fields through FooterAdapter$FooterItemHolder_ViewBinding, which
     * assigns them directly, so they are not private.
     */
    static class FooterItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        View root;
        @BindView(R.id.footer_title_layout)
        View footerTitleLayout;
        @BindView(R.id.footer_icon)
        ImageView footerIcon;
        @BindView(R.id.footer_title)
        TextView title;
        @BindView(R.id.footer_description)
        TextView text;

        FooterItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}

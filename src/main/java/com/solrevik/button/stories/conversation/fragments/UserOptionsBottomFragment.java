/*
 * Dialog of user options whose visible rows depend on boolean arguments: remove shows only for an
 * admin and new chat is hidden when blocked. Every option click, including cancel, goes to
 * notifyTargetAndDismiss with the clicked view.
 */
package com.solrevik.button.stories.conversation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.button.BaseDialogFragment;
import com.solvarel.veon.russia.R;

public class UserOptionsBottomFragment extends BaseDialogFragment {
    @BindView(R.id.remove)
    View removeView;
    @BindView(R.id.new_chat)
    View newChatView;

    /**
     * The flags are stored under fixed keys that onViewCreated reads back.
     */
    public static UserOptionsBottomFragment newInstance(boolean isAdmin, boolean isFriend, boolean blocked) {
        UserOptionsBottomFragment fragment = new UserOptionsBottomFragment();
        Bundle args = new Bundle();
        args.putBoolean("ADMIN", isAdmin);
        args.putBoolean("FRIEND", isFriend);
        args.putBoolean("BLOCKED", blocked);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_info_user_options, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are those set by newInstance; a missing key reads as false, which hides the
        // remove row.
        Bundle args = getArguments();
        boolean isAdmin = args.getBoolean("ADMIN");
        if (!isAdmin) {
            removeView.setVisibility(View.GONE);
        }
        if (args.getBoolean("BLOCKED")) {
            newChatView.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for all four ids; the view is passed on so the receiver learns which option was
     * chosen.
     */
    @OnClick({R.id.remove, R.id.new_chat, R.id.view_profile, R.id.cancel})
    public void onItemClicked(View view) {
        notifyTargetAndDismiss(view);
    }

}

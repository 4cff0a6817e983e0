/*
 * Hosts the conversation-avatar fragment for the conversation id passed in the intent, and has the
 * back key first switch the avatar presenter off before leaving the screen. The fragment is kept
 * in a field, either newly created or looked up in the content container after a restore, so
 * onKeyDown can reach its presenter.
 */
package com.solrevik.button.stories.conversation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.solrevik.button.MainActivity;
import com.solrevik.button.stories.conversation.fragments.SetConversationAvatarFragment;
import com.solrevik.button.stories.conversation.presenters.setconversationavatar.avatar.ConversationAvatarPresenter;
import com.solvarel.veon.russia.R;

public class SetConversationAvatarActivity extends MainActivity {

	private SetConversationAvatarFragment avatarFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_container);

		Intent data = getIntent();
		if (data == null) {
			finish();
			return;
		}

		// A missing extra gives -1, which is passed on to the fragment as is.
		long conversationId = data.getLongExtra("EXTRA_CONVERSATION_ID", -1);

		if (savedInstanceState == null) {
			avatarFragment = SetConversationAvatarFragment.newInstance(conversationId);
			getSupportFragmentManager().beginTransaction().replace(R.id.content, avatarFragment).commit();
		} else {
			avatarFragment = (SetConversationAvatarFragment) getSupportFragmentManager().findFragmentById(R.id.content);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while the presenter exists and reports enabled; otherwise the key
		// goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (avatarFragment != null) {
				ConversationAvatarPresenter presenter = avatarFragment.getPresenter();
				if (presenter != null && presenter.isEnabled()) {
					presenter.setAvatarEnabled(false);
					return true;
				}
			}
		}

		return super.onKeyDown(keyCode, event);
	}
}

/*
 * A Robolectric test that sets the onboarding state to 15 and starts ChatActivity from a
 * notification-style intent with no signed-in user. It checks that the chat starts
 * OnboardingActivity with CLEAR_TASK and finishes itself. tearDown puts the state back to 0 before
 * resetting the process.
 */
package com.solrevik.button.stories.onboarding;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.solrevik.button.stories.conversation.activities.ChatActivity;
import com.solvarel.chat.chatinfo.ChatInfo;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.onboarding.OnboardingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A signed-out user of an install whose legacy onboarding had finished (state 15) opens a chat notification. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingGateTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void signedOutUserOpeningAChatIsSentToOnboarding() throws Exception {
        // Set before the chat intent is built and started.
        OnboardingState.getInstance(the.app).setState(15);

        // The chat notification's intent, as ChatMessageNotificationProviderImpl builds it.
        Intent chat = ChatActivity.createIntent(the.app, new ChatInfo.Unknown("ann@localhost", null))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FragmentActivity screen = the.start(chat);

        Intent onboarding = the.awaitStarted(OnboardingActivity.class);
        // The bit test passes whenever FLAG_ACTIVITY_CLEAR_TASK is among the flags, even if other
        // flags are set too.
        assertTrue((onboarding.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(screen.isFinishing());
    }

    @After
    public void tearDown() throws Exception {
        // Restored before NewProcess.reset so the stored 15 does not reach later tests.
        OnboardingState.getInstance(the.app).setState(0);
        NewProcess.reset();
    }
}

package com.solvarel.sharing.multisharing.ui;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.solrevik.button.db.DatabaseManager;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.BaseApplication;
import com.solvarel.veon.russia.R;

import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Text shared from another app: the user finds a chat of the app's db, picks it and sends. */
@RunWith(RobolectricTestRunner.class)
public class MediaMultiSharingActivityTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void sharedTextIsSentToThePickedChat() throws Exception {
        the.signIn("7998" + (1000000 + System.nanoTime() % 9000000L), "Sharer");
        Database db = legacyGroupWithFran(the);

        // Another app shares text: the system resolves the implicit SEND to this app's activity.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "see you at 8");
        ResolveInfo target = the.app.getPackageManager().resolveActivity(send, 0);
        send.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        MediaMultiSharingActivity screen = (MediaMultiSharingActivity) the.start(send);

        ((EditText) screen.findViewById(R.id.search_layout_edit_text)).setText("Friday");
        RecyclerView list = screen.findViewById(R.id.activity_search_share_list);
        waitUntil("the chat found", () -> TheApp.layout(list).getChildCount() > 0);
        list.getChildAt(0).performClick();
        screen.findViewById(R.id.search_layout_back_button).performClick();
        ViewGroup toolbar = screen.findViewById(R.id.activity_multi_share_media_toolbar);
        toolbar.getChildAt(toolbar.getChildCount() - 1).performClick();

        the.awaitMessageSent(db, "CONVERSATION_ID = 7 AND TEXT = ?", "see you at 8");
    }

    /** The legacy store's own user, and its group chat 7 "Friday club" with Fran (user 42); returns the store. */
    static Database legacyGroupWithFran(TheApp the) {
        Database db = DatabaseManager.getInstance(the.app).getDaoSession().getDatabase();
        // The legacy store's own user (nothing on the start path writes it: LegacyOnboardingFinisher has no caller).
        db.execSQL("INSERT INTO USER_ITEM (_id, FIRST_NAME, SEQ) VALUES (?, ?, ?)", new Object[]{1, "Sharer", "seq-1"});
        BaseApplication.getPrefs().putLong("com.solrevik.button.pref.MAIN_USER_ID", 1L);
        db.execSQL("INSERT INTO USER_ITEM (_id, FIRST_NAME, SEQ) VALUES (?, ?, ?)", new Object[]{42, "Fran", "seq-42"});
        db.execSQL("INSERT INTO COMBINED_CONTACT (USER_ID, DISPLAY_NAME) VALUES (?, ?)", new Object[]{42, "Fran"});
        db.execSQL("INSERT INTO CONVERSATION_ITEM (_id, NAME, P2P) VALUES (?, ?, ?)", new Object[]{7, "Friday club", 0});
        db.execSQL("INSERT INTO CONVERSATION_USER_ITEM (CONVERSATION_ID, USER_ID) VALUES (?, ?)", new Object[]{7, 42});
        return db;
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}

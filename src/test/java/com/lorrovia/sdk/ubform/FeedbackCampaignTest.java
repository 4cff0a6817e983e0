/*
 * Runs the feedback campaign end to end under Robolectric against a local test server. Each test
 * first uploads a form definition for the app's campaign, then openFeedbackFromSettings signs in a
 * fresh user and taps through home, the profile tab and settings to the feedback entry. The tests
 * find the campaign fragment by its tag, act on its views through views, shownView, choose and
 * answerAndProceed, and poll the server until an answer with this test's comment text appears. The
 * last test instead seeds the retry queue and drives the submission service with connectivity
 * broadcasts.
 */
package com.lorrovia.sdk.ubform;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;

import com.lorrovia.sdk.ubform.db.FeedbackDatabase;
import com.lorrovia.sdk.ubform.net.FeedbackSubmissionService;
import com.lorrovia.sdk.ubform.net.PayloadPassiveForm;
import com.solrevik.button.Button;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.settings.SettingsActivity;
import com.solvarel.veon.russia.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The feedback campaign: home → my profile → settings → feedback shows the campaign's form; its answers reach the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackCampaignTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    /**
     * JUnit makes a new instance per test, so each test has its own harness and its own comment.
     */
    private final TheApp the = new TheApp();

    /**
     * Read from the app's resources, so the uploaded form and the tag lookups use the app's own
     * campaign id.
     */
    private final String campaign = the.app.getString(R.string.config_lorrovia_campaing_id);
    /**
     * nanoTime makes the comment unique, which lets answer pick this test's record out of
     * everything the server holds for the campaign.
     */
    private final String comment = "fine " + System.nanoTime();

    @Test
    public void campaignFormAnsweredFromSettingsReachesTheServer() throws Exception {
        // The form is written in org.json's lenient syntax, with unquoted keys and single-quoted
        // strings, and parsed in openFeedbackFromSettings.
        FragmentActivity settings = openFeedbackFromSettings("{formId: 'app_feedback', pages: ["
                + "{name: 'ask', type: 'form', fields: ["
                + "{id: 'liked', type: 'radio', title: 'Do you like it?', options: ['yes', 'no']},"
                + "{id: 'comment', type: 'text', title: 'Anything else?'}]},"
                + "{name: 'thanks', type: 'toast', toastText: 'Thanks'}]}");

        View page = awaitForm(settings);
        choose(page, "yes");
        // Fills the visible comment field with this test's text and taps proceed.
        answerAndProceed(page);

        JSONObject sent = awaitAnswer();
        assertEquals(true, sent.getBoolean("complete"));
        // A radio answer is sent as an array of the chosen options.
        assertEquals(new JSONArray().put("yes").toString(), sent.getJSONObject("data").getJSONArray("liked").toString());
        assertEquals("app_feedback", sent.getString("formId"));
    }

    /**
     * Stars given, then hidden again by their rule: their reset reaches the page, so the field their answer showed is
     * hidden too and its text is not sent.
     */
    @Test
    public void starsHiddenByTheirRuleNoLongerShowTheFieldTheirAnswerShowed() throws Exception {
        // Rules chain the fields: stars show only when liked is yes, and why shows only when stars
        // is 1.
        FragmentActivity settings = openFeedbackFromSettings("{formId: 'app_feedback', pages: ["
                + "{name: 'ask', type: 'form', fields: ["
                + "{id: 'liked', type: 'radio', title: 'Do you like it?', options: ['yes', 'no']},"
                + "{id: 'stars', type: 'star', title: 'How much?', rule: {fieldId: 'liked', values: ['yes']}},"
                + "{id: 'why', type: 'text', title: 'Why one star?', rule: {fieldId: 'stars', values: ['1']}},"
                + "{id: 'comment', type: 'text', title: 'Anything else?'}]},"
                + "{name: 'thanks', type: 'toast', toastText: 'Thanks'}]}");

        View page = awaitForm(settings);
        choose(page, "yes");
        // A right key on the visible rating bar; the count below expects it to give one star.
        for (View view : views(page)) {
            if (view instanceof RatingBar && view.isShown()) {
                view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
            }
        }
        // Two visible text fields means why is shown beside comment.
        int texts = 0;
        for (View view : views(page)) {
            if (view instanceof EditText && view.isShown()) texts++;
        }
        assertEquals("one star shows the why field", 2, texts);
        // No hides the stars by their rule; with their reset, why must hide too.
        choose(page, "no");
        // Only visible fields get text, so a hidden why field stays empty.
        answerAndProceed(page);

        JSONObject data = awaitAnswer().getJSONObject("data");
        assertEquals(new JSONArray().put("no").toString(), data.getJSONArray("liked").toString());
        assertFalse("the hidden why answer was sent: " + data, data.has("why"));
    }

    /** A campaign with a banner: its continue button opens the form, and the feedback its leaving created is completed. */
    @Test
    public void bannerContinuesToTheFormWhoseAnswersCompleteTheFeedback() throws Exception {
        FragmentActivity settings = openFeedbackFromSettings("{formId: 'app_feedback', pages: ["
                + "{name: 'teaser', type: 'banner', jump: 'ask', fields: [{type: 'header', title: 'A minute?'}]},"
                + "{name: 'ask', type: 'form', fields: [{id: 'comment', type: 'text', title: 'Anything else?'}]},"
                + "{name: 'thanks', type: 'toast', toastText: 'Thanks'}]}");
        // Feedback records already on the server for the campaign.
        int before = all().length();

        // One-element array so the wait's lambda can store the fragment it finds.
        Fragment[] banner = new Fragment[1];
        // The banner uses the same campaign tag as the form; the wait also needs its view before
        // the button can be searched.
        waitUntil("the campaign's banner", () -> (banner[0] = settings.getSupportFragmentManager()
                .findFragmentByTag(Lorrovia.campaignTag(campaign))) != null && banner[0].getView() != null);
        shownView(banner[0].getView(), R.id.page_button_proceed).performClick();
        answerAndProceed(awaitForm(settings));

        assertEquals(true, awaitAnswer().getBoolean("complete"));
        // One new record: the form completed the feedback the banner created rather than adding
        // another.
        assertEquals(before + 1, all().length());
    }

    /** A form that hides its progress bar but asks for no Play Store review: its end page offers no Play Store button. */
    @Test
    public void endPageOfAFormAskingForNoReviewOffersNoPlayStore() throws Exception {
        // hideProgressBar is set and no review is asked for; the end page has no fields.
        FragmentActivity settings = openFeedbackFromSettings("{formId: 'app_feedback', hideProgressBar: true, pages: ["
                + "{name: 'ask', type: 'form', fields: [{id: 'comment', type: 'text', title: 'Anything else?'}]},"
                + "{name: 'done', type: 'end', fields: []}]}");
        View page = awaitForm(settings);
        answerAndProceed(page);

        awaitAnswer();
        // shownView returns null for a view that is missing or not shown, so the first check needs
        // the close button visible and the second needs no visible store button.
        assertNotNull("the end page's close button", shownView(page, R.id.page_last_button_cancel));
        assertNull("the Play Store button", shownView(page, R.id.page_last_button_playstore));
    }

    /**
     * Passive answers kept in the retry queue while offline: opening a form starts the submission service, which on
     * the system's connectivity broadcast, once online, resends them; the one the server takes leaves the queue, the
     * refused one stays.
     */
    @Test
    public void keptAnswersAreResentOnceTheFormOpensOnline() throws Exception {
        // Both payloads wait in the queue before the app starts; the second has no data and is the
        // one the test expects the server to refuse.
        FeedbackDatabase queue = FeedbackDatabase.getInstance(the.app);
        PayloadPassiveForm kept = new PayloadPassiveForm("app_passive",
                new JSONObject().put("formId", "app_passive").put("data", new JSONObject().put("comment", comment)).toString());
        PayloadPassiveForm refused = new PayloadPassiveForm("app_passive", new JSONObject().put("formId", "app_passive").toString());
        queue.insert(kept);
        queue.insert(refused);
        openFeedbackFromSettings("{formId: 'app_feedback', pages: [{name: 'ask', type: 'form', fields: ["
                + "{id: 'comment', type: 'text', title: 'Anything else?'}]}, {name: 'thanks', type: 'toast', toastText: 'Thanks'}]}");

        // Builds the service from the intent the app started it with and runs its create and start
        // command.
        FeedbackSubmissionService service = Robolectric.buildService(FeedbackSubmissionService.class,
                the.awaitService(FeedbackSubmissionService.class)).create().startCommand(0, 1).get();
        // Still offline: nothing is sent, the service waits.
        ConnectivityManager connectivity = (ConnectivityManager) the.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored below.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        the.app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast; with no network the service must still be
        // running.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, shadowOf(service).isStoppedBySelf());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        the.app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil("the kept answer on the server", () -> passive(kept.getId()) != null);
        // One entry left, and it is the refused payload.
        waitUntil("the sent answer out of the queue", () -> queue.getAllFeedback().size() == 1);
        assertEquals(refused.getId(), queue.getAllFeedback().get(0).getId());
        assertEquals(comment, passive(kept.getId()).getJSONObject("data").getString("comment"));
        assertEquals(true, shadowOf(service).isStoppedBySelf());
    }

    /**
     * Looks the payload up by id among the server's passive feedback for app_passive; null until
     * it is there. Any failure becomes an AssertionError, which fails the test.
     */
    private static JSONObject passive(String id) {
        try {
            JSONArray all = TheApp.call("GET", "feedback/v1/passive?formId=app_passive", null).getJSONArray("feedback");
            for (int i = 0; i < all.length(); i++) {
                if (id.equals(all.getJSONObject(i).getString("id"))) return all.getJSONObject(i);
            }
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private FragmentActivity openFeedbackFromSettings(String form) throws Exception {
        // Uploads the form under the campaign id, then signs in a fresh user and launches the app.
        TheApp.call("PUT", "feedback/v1/campaigns?id=" + campaign, new JSONObject().put("form", new JSONObject(form)));
        the.signIn("7999" + (1000000 + System.nanoTime() % 9000000L), "Feedback");
        the.launch();
        FragmentActivity home = the.start(the.awaitStarted(Button.class));

        // Tabs sit in the bottom bar's first child; index 3 is the fourth tab, the profile.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.bottom_bar)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        View[] settingsButton = new View[1];
        // Waits for the settings button inside the profile toolbar to be shown.
        waitUntil("my profile's settings button", () ->
                (settingsButton[0] = shownView(home, R.id.my_profile_toolbar, R.id.component_toolbar_right_nav_button)) != null);
        settingsButton[0].performClick();
        FragmentActivity settings = the.start(the.awaitStarted(SettingsActivity.class));
        // Tapping the feedback entry is what opens the campaign, which callers then wait for.
        settings.findViewById(R.id.settings_feedback).performClick();
        return settings;
    }

    /**
     * Ready once the tagged fragment is a DialogFragment with a dialog; the dialog's decor view is
     * returned as the root to search.
     */
    private View awaitForm(FragmentActivity settings) {
        Fragment[] form = new Fragment[1];
        waitUntil("the campaign's form", () -> (form[0] = settings.getSupportFragmentManager()
                .findFragmentByTag(Lorrovia.campaignTag(campaign))) instanceof DialogFragment
                && ((DialogFragment) form[0]).getDialog() != null);
        return ((DialogFragment) form[0]).getDialog().getWindow().getDecorView();
    }

    /** Taps the page's radio button labelled with the option. */
    private static void choose(View page, String option) {
        // Every matching radio button is clicked; contentEquals compares the text, which is a
        // CharSequence.
        for (View view : views(page)) {
            if (view instanceof RadioButton && option.contentEquals(((RadioButton) view).getText())) view.performClick();
        }
    }

    /**
     * Every shown text field gets this test's comment, which is how awaitAnswer later finds the
     * record.
     */
    private void answerAndProceed(View page) {
        for (View view : views(page)) {
            if (view instanceof EditText && view.isShown()) ((EditText) view).setText(comment);
        }
        shownView(page, R.id.page_button_proceed).performClick();
    }

    /**
     * Blocks in waitUntil until the server holds a record with this test's comment.
     */
    private JSONObject awaitAnswer() {
        JSONObject[] sent = new JSONObject[1];
        waitUntil("the answers on the server", () -> (sent[0] = answer(campaign, comment)) != null);
        return sent[0];
    }

    private JSONArray all() throws Exception {
        return TheApp.call("GET", "feedback/v1/campaigns/feedback?campaignId=" + campaign, null).getJSONArray("feedback");
    }

    /**
     * First record whose data.comment equals the comment; records without a data object are
     * skipped. Failures become an AssertionError.
     */
    private static JSONObject answer(String campaign, String comment) {
        try {
            JSONArray all = TheApp.call("GET", "feedback/v1/campaigns/feedback?campaignId=" + campaign, null).getJSONArray("feedback");
            for (int i = 0; i < all.length(); i++) {
                JSONObject data = all.getJSONObject(i).optJSONObject("data");
                if (data != null && comment.equals(data.optString("comment"))) return all.getJSONObject(i);
            }
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Null when the parent view is absent, else the first shown match inside it.
     */
    private static View shownView(FragmentActivity activity, int parent, int id) {
        View container = activity.findViewById(parent);
        return container == null ? null : shownView(container, id);
    }

    /**
     * First match in breadth-first order that is shown on screen; null if none.
     */
    private static View shownView(View root, int id) {
        for (View view : views(root)) {
            if (view.getId() == id && view.isShown()) return view;
        }
        return null;
    }

    /**
     * Breadth-first: children are appended while the list is walked by index, so a root with
     * children A and B, where A holds C, gives root, A, B, C.
     */
    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) all.get(i);
                for (int j = 0; j < group.getChildCount(); j++) all.add(group.getChildAt(j));
            }
        }
        return all;
    }

    @After
    public void tearDown() throws Exception {
        // Runs after each test, whether it passes or fails.
        NewProcess.reset();
    }
}

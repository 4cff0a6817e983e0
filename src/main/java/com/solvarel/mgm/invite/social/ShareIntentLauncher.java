/*
 * Sends the invitation as plain text through an ACTION_SEND intent started directly on the
 * activity, and does nothing if no installed app can handle it.
 */
package com.solvarel.mgm.invite.social;

import android.app.Activity;
import android.content.Intent;

import com.solvarel.common.Preconditions;
import com.jaldatro.common.util.IntentUtils;

final class ShareIntentLauncher {

    static void launchShareIntent(Activity activity, InviteShareMessage model) {
        Preconditions.requireNonNull(activity, "activity");
        Preconditions.requireNonNull(model, "model");

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");

        // Checked before adding the text; if no app handles plain-text sends, the call returns
        // silently.
        if (!IntentUtils.canHandle(activity, intent)) {
            // cannot proceed if no apps available to share
            return;
        }

        // The message and link are joined with one space: message "Hi" and link "L" give "Hi L".
        intent.putExtra(Intent.EXTRA_TEXT, (model.getMessage() + " " + model.getLink()));

        activity.startActivity(intent);
    }

}

/*
 * Builds invitation links and reads invitation ids back out of opened ones. createInvitationLink
 * puts the code into the destination URL, then puts that whole URL into the link parameter of the
 * domain URI. invitationIdOf reverses this by looking first at the outer URI and then inside its
 * link parameter. A missing domain or destination is not thrown: it goes to the error-code subject
 * that observeErrorCodes exposes, and the returned Observable completes empty.
 */
package com.solvarel.mgm.invite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.solvarel.common.Preconditions;
import com.solvarel.mgm.invite.social.InviteParams;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Invitation links in the long dynamic-link form: the link domain with the destination link (which
 * carries the invitation id) and the store parameters as query parameters.
 */
public final class DynamicLinkInvitations implements InvitationLinkSource {
    static final String PARAM_INVITATION_ID = "invitationId";
    private static final String PARAM_LINK = "link";

    /**
     * A link that cannot be built (no link domain or destination configured) is reported here with
     * the code {@link #ERROR_NO_LINK_PARAMS}.
     */
    public static final int ERROR_NO_LINK_PARAMS = 1;

    /**
     * A PublishSubject keeps no history, so only observers subscribed before a failed creation
     * receive its code.
     */
    private final PublishSubject<Integer> errorCodes = PublishSubject.create();

    @Override
    public Observable<String> retrieveInvitationId(Intent intent) {
        Preconditions.requireNonNull(intent, "intent");
        // fromCallable delays parsing until subscription and emits whatever invitationIdOf
        // returns, including null.
        return Observable.fromCallable(() -> invitationIdOf(intent.getData()));
    }

    public static String invitationIdOf(Uri data) {
        // Opaque URIs such as mailto:x have no hierarchical query, and Android's getQueryParameter
        // throws on them, so they give null before any lookup.
        if (data == null || data.isOpaque()) {
            return null;
        }
        // Example: a URI with no direct invitationId whose link parameter decodes to
        // ...?invitationId=42 falls through to the nested lookup, which returns 42.
        String invitationId = data.getQueryParameter(PARAM_INVITATION_ID);
        if (invitationId != null) {
            return invitationId;
        }
        String deepLink = data.getQueryParameter(PARAM_LINK);
        if (deepLink == null) {
            return null;
        }
        Uri link = Uri.parse(deepLink);
        return link.isOpaque() ? null : link.getQueryParameter(PARAM_INVITATION_ID);
    }

    @Override
    public Observable<String> createInvitationLink(Activity activity, InviteParams params, String invitationCode) {
        Preconditions.requireNonNull(activity, "activity");
        Preconditions.requireNonNull(params, "params");
        Preconditions.requireNonNull(invitationCode, "invitationCode");
        // A link needs both values; null and empty are treated alike as missing.
        if (TextUtils.isEmpty(params.getLinkDomain()) || TextUtils.isEmpty(params.getDestinationUrl())) {
            errorCodes.onNext(ERROR_NO_LINK_PARAMS);
            return Observable.empty();
        }
        String destination = Uri.parse(params.getDestinationUrl()).buildUpon()
                .appendQueryParameter(PARAM_INVITATION_ID, invitationCode)
                .build().toString();
        // appendQueryParameter encodes the whole destination, so its own ? and = survive as one
        // link value. apn carries this app's package name.
        Uri.Builder builder = linkDomainUri(params.getLinkDomain()).buildUpon()
                .appendQueryParameter(PARAM_LINK, destination)
                .appendQueryParameter("apn", activity.getPackageName());
        // Optional store and campaign parameters are left out when empty rather than sent blank.
        appendIfPresent(builder, "ibi", params.getIosPackageName());
        appendIfPresent(builder, "isi", params.getAppStoreId());
        appendIfPresent(builder, "utm_campaign", params.getUtmCampaign());
        return Observable.just(builder.build().toString());
    }

    /**
     * The domain may be configured with or without its scheme; links are always https.
     */
    private static Uri linkDomainUri(String linkDomain) {
        Uri uri = Uri.parse(linkDomain);
        // A bare host has no scheme after parsing, so the whole string becomes the authority with
        // https and a root path. A value that already has a scheme is kept as given, path
        // included.
        if (uri.getScheme() == null) {
            uri = new Uri.Builder().scheme("https").authority(linkDomain).path("/").build();
        }
        return uri;
    }

    private static void appendIfPresent(Uri.Builder builder, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(name, value);
        }
    }

    @Override
    public Observable<Integer> observeErrorCodes() {
        return errorCodes;
    }
}

package com.jaldatro.veon.sdk.utils.links;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaldatro.veon.sdk.utils.UrlSpanUtils;

/**
 * Listener for clicks on links inside message text. A click on a link span reaches
 * {@link #onLinkClick(String)} through {@link UrlSpanUtils.OnLinkClickListener#onClick(View, String)}.
 */
public interface LinkClickListener extends UrlSpanUtils.OnLinkClickListener {

    void onLinkClick(@NonNull String url);

    void onLongLinkClicked(@Nullable String url);

    @Override
    default void onClick(View view, String url) {
        onLinkClick(url);
    }
}

/*
 * Binds an OfferFragment's own view fields and click handlers to views found in an inflated
 * layout. The base binding class sets up its bindings first. The constructor looks up each
 * required view by id and casts it where a concrete type is needed. It stores each view in the
 * fragment's field and keeps its own reference to each clickable view so the listener can be
 * removed later. The get button calls onClickGet, while both the play view and the image call
 * onClickPlay. unbind reverses all of this and then delegates to the base unbind; calling it a
 * second time throws.
 */
package com.solrevik.button.stories.offers;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvarel.components.toolbars.VeonLogoToolbar;
import com.solvarel.partners.audio.AudioPlaylistLayout;
import com.solvarel.veon.russia.R;

public class OfferFragment_ViewBinding extends BaseOfferFragment_ViewBinding {
    /**
     * Non-null while bound; unbind nulls it and treats null as the sign that the bindings were
     * already cleared.
     */
    private OfferFragment fragment;

    /**
     * These view references are held apart from the fragment fields, so unbind can still detach
     * the listeners after it has nulled those fields.
     */
    private View getButtonView;
    private View playButtonView;
    private View imageButtonView;


    public OfferFragment_ViewBinding(final OfferFragment fragment, View source) {
        // The base class bindings are applied before this class adds its own.
        super(fragment, source);

        this.fragment = fragment;
        // findRequiredView throws if the id is absent from source, and the quoted text names the
        // field in that error.
        fragment.titleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
        fragment.subtitleView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitleView'", TextView.class);
        fragment.termsTitleView = Utils.findRequiredView(source, R.id.terms_title, "field 'termsTitleView'");
        fragment.termsDivider = Utils.findRequiredView(source, R.id.terms_divider, "field 'termsDivider'");
        fragment.termsView = Utils.findRequiredViewAsType(source, R.id.terms, "field 'termsView'", TextView.class);
        // This id is taken from butterknife.R rather than the app's R class.
        fragment.textView = Utils.findRequiredViewAsType(source, butterknife.R.id.text, "field 'textView'", TextView.class);
        fragment.veonToolbar = Utils.findRequiredViewAsType(source, R.id.veon_toolbar, "field 'veonToolbar'", VeonLogoToolbar.class);

        View view = Utils.findRequiredView(source, R.id.get, "field 'getButton' and method 'onClickGet'");
        // The view found just above is cast to Button for the field, while the plain View is kept
        // for removing its listener.
        fragment.getButton = Utils.castView(view, R.id.get, "field 'getButton'", Button.class);
        getButtonView = view;
        // Debounced, so a rapid repeat click is dropped rather than calling onClickGet twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClickGet();
            }
        });

        view = Utils.findRequiredView(source, R.id.play, "field 'playView' and method 'onClickPlay'");
        fragment.playView = view;
        playButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClickPlay();
            }
        });

        fragment.progress = Utils.findRequiredView(source, R.id.progress_bar, "field 'progress'");
        fragment.mAudioPlaylistLayout = Utils.findRequiredViewAsType(source, R.id.playlist_view, "field 'mAudioPlaylistLayout'", AudioPlaylistLayout.class);

        // The image has no fragment field; it is bound only so that a tap on it runs onClickPlay,
        // as the play view does.
        view = Utils.findRequiredView(source, com.yalantis.ucrop.R.id.image, "method 'onClickPlay'");
        imageButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClickPlay();
            }
        });
    }

    @Override
    public void unbind() {
        // A null fragment means unbind already ran, so a second call fails at once instead of
        // touching nulled views.
        if (this.fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            OfferFragment fragment = this.fragment;
            this.fragment = null;
            fragment.titleLayout = null;
            fragment.subtitleView = null;
            fragment.termsTitleView = null;
            fragment.termsDivider = null;
            fragment.termsView = null;
            fragment.textView = null;
            fragment.veonToolbar = null;
            fragment.getButton = null;
            fragment.playView = null;
            fragment.progress = null;
            fragment.mAudioPlaylistLayout = null;

            // The listeners are removed before the references are dropped, so the views no longer
            // hold callbacks into the fragment.
            getButtonView.setOnClickListener(null);
            getButtonView = null;
            playButtonView.setOnClickListener(null);
            playButtonView = null;
            imageButtonView.setOnClickListener(null);
            imageButtonView = null;

            // The base unbind runs last, after this class has cleared its own fields and
            // listeners.
            super.unbind();
        }
    }
}

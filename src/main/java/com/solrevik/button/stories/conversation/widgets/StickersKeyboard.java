/*
 * Hosts a pager of sticker grids with a tab indicator. Each call to addPack appends a
 * StickersAdapter that becomes one page, shown as a three-column RecyclerView. Sticker names come
 * from two fixed arrays, and getStickerName maps a position in a pack back to a name.
 * loadStickerDrawable turns a name into a started GIF from the app's "stickers" asset folder.
 * setupPager relies on the bound pager and indicator fields being set once init has inflated the
 * layout.
 */
package com.solrevik.button.stories.conversation.widgets;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.solrevik.button.stories.common.widget.OnItemClickListener;
import com.solrevik.button.stories.conversation.adapters.StickersAdapter;
import com.solvarel.common.Preconditions;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;
import com.jaldatro.veon.sdk.widget.LayoutInflation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class StickersKeyboard extends FrameLayout {

    public enum StickerType {
        STICKER, VMOJI
    }

    /**
     * The order of the array is the order in the grid, because getStickerName reads names by
     * adapter position.
     */
    private final static String[] stickerNames = {
            "finger",
            "sun",
            "fly",
            "kiss",
            "go",
            "hug",
            "flower",
            "food",
            "run",
            "wind",
            "girl",
            "date",
            "window",
            "5min",
            "hand",
            "eye_1",
            "eye_2",
            "heart",
            "heart_2"
    };

    private final static String[] vmojiNames = {
            "vmoji_heart",
            "vmoji_kiss",
            "vmoji_wink",
            "vmoji_yum",
            "vmoji_happy",
            "vmoji_laughter",
            "vmoji_flower",
            "vmoji_love",
            "vmoji_angel",
            "vmoji_ugh",
            "vmoji_shocked",
            "vmoji_sad",
            "vmoji_crying",
            "vmoji_cupcake",
            "vmoji_bird",
            "vmoji_cat",
            "vmoji_bee",
            "vmoji_bicycle",
            "vmoji_house",
            "vmoji_lightbulb",
            "vmoji_kaboom",
            "vmoji_rocket",
            "vmoji_sunshine",
            "vmoji_rain"
    };

    /**
     * One adapter per added pack. The page index equals the list index.
     */
    private final List<StickersAdapter> stickerPacks = new ArrayList<>();

    @BindView(R.id.chat_stickers_pager) ViewPager mViewPager;
    @BindView(R.id.chat_stickers_indicator) TabLayout mIndicator;

    public StickersKeyboard(Context context) {
        this(context, null);
    }

    public StickersKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickersKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Packs accumulate, so adding the same type twice gives two pages. Both types use the
     * "stickers" asset folder.
     */
    public void addPack(final StickerType type, OnItemClickListener clickListener) {
        switch (type) {
            case STICKER:
                stickerPacks.add(new StickersAdapter("stickers", Arrays.asList(StickersKeyboard.stickerNames), clickListener));
                // Tells the pager that its page count changed.
                mViewPager.getAdapter().notifyDataSetChanged();
                break;

            case VMOJI:
                stickerPacks.add(new StickersAdapter("stickers", Arrays.asList(StickersKeyboard.vmojiNames), clickListener));
                mViewPager.getAdapter().notifyDataSetChanged();
                break;

            default:
        }
        // The tab indicator is shown only when at least two packs exist.
        mIndicator.setVisibility(stickerPacks.size() > 1 ? VISIBLE : GONE);
    }

    public String getStickerName(StickerType type, int position) {
        switch (type) {
            case STICKER:
                // position must be inside the matching array, or the array access throws.
                return stickerNames[position];

            case VMOJI:
                return vmojiNames[position];

            default:
                throw new RuntimeException("Invalid Vmoji type");
        }
    }

    public static GifDrawable loadStickerDrawable(Context context, String sticker) {
        Preconditions.requireNonNull(context, "context");
        Preconditions.requireNonNull(sticker, "sticker");
        Logger.debug("Retrieving sticker drawable for '%s'", sticker);

        AssetManager assets = context.getAssets();
        try {
            // For example, the sticker "sun" opens "stickers/sun.gif" from the assets.
            AssetFileDescriptor afd = assets.openFd("stickers" + File.separator + sticker + ".gif");
            GifDrawable drawable = new GifDrawable(afd);
            // The descriptor is closed once the GifDrawable has been built from it.
            afd.close();
            drawable.start();
            return drawable;
        } catch (IOException ignored) {
            Logger.debug(ignored);
        }

        return null;
    }

    private void init() {
        LayoutInflation.inflateLayout(R.layout.stickers_keyboard, this);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.veon_white));

        setupPager();
    }

    private void setupPager() {
        mViewPager.setAdapter(new StickerPagerAdapter(mViewPager.getContext()));
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        mIndicator.setupWithViewPager(mViewPager);
    }

    /**
     * Builds one RecyclerView per page, using the application context instead of the view's
     * context.
     */
    class StickerPagerAdapter extends PagerAdapter {

        private final Context context;

        StickerPagerAdapter(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
            recyclerView.setHasFixedSize(true);

            // Asking for a page beyond the added packs throws.
            if (position < stickerPacks.size()) {
                recyclerView.setAdapter(stickerPacks.get(position));
                container.addView(recyclerView);
                return recyclerView;
            } else {
                throw new RuntimeException("Invalid sticker pack");
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return stickerPacks.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its RecyclerView, so the check is by identity.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Empty titles leave the indicator tabs without text.
            return "";
        }
    }
}

/*
 * Serves a pre-built list of page layouts to a view pager. Pages are appended through addPage,
 * attached to the container when the pager asks for a position, and detached when the pager
 * discards it, so each page view is reused rather than recreated.
 */
package com.lorrovia.sdk.ubform.sdk.form.presenter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lorrovia.sdk.ubform.sdk.page.view.PageLayout;

import java.util.ArrayList;

public class FormPagerAdapter extends PagerAdapter {
    private final ArrayList<PageLayout> pages = new ArrayList<>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return getPage(container, position);
    }

    FormPagerAdapter() {
    }

    void addPage(PageLayout page) {
        pages.add(page);
    }

    /**
     * Adds the stored view to the container, so a page that is still attached must first be
     * removed by destroyItem.
     */
    public PageLayout getPage(ViewGroup container, int position) {
        PageLayout page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((PageLayout) object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This check works because instantiateItem returns the page view itself as the key.
        return view == object;
    }
}

/*
 * Hosts a form as a view pager with a progress bar and acts as the view side of a FormPresenter.
 * The layout is inflated and the progress bar is set up when the view is constructed. The
 * presenter is attached and asked to populate the view only once the layout is on a window, and it
 * is detached again when the layout leaves.
 */
package com.lorrovia.sdk.ubform.sdk.form.view;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lorrovia.sdk.ubform.R;
import com.lorrovia.sdk.ubform.sdk.form.FormViewPager;
import com.lorrovia.sdk.ubform.sdk.form.contract.FormContract;
import com.lorrovia.sdk.ubform.sdk.form.presenter.FormPagerAdapter;
import com.lorrovia.sdk.ubform.sdk.form.presenter.FormPresenter;

public class FormLayout extends RelativeLayout implements FormContract.View {

    private FormPresenter presenter;
    private FormViewPager pager;
    private ProgressBar progressBar;

    public FormLayout(Context context, FormPresenter presenter) {
        super(context);
        init(context, presenter);
    }

    private void init(Context context, FormPresenter presenter) {
        inflate(context, R.layout.view_form, this);
        pager = findViewById(R.id.pager);
        progressBar = findViewById(R.id.form_progress_bar);
        // The presenter has to be stored before setupProgress runs, because that method reads the
        // page count and the accent color from it.
        this.presenter = presenter;
        setupProgress();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching comes before populateView so the presenter already has this view to call back
        // into.
        presenter.attachView(this);
        presenter.populateView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView();
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }


    @Override
    public void setCurrentPage(int page) {
        pager.setCurrentItem(page);
    }

    public void setupProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // Using the page count as the maximum makes progress count pages, starting from zero.
        progressBar.setMax(presenter.getMaxPages());
        progressBar.setProgress(0);
        // Tinting the progress drawable needs API 21, so older devices keep the default color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            progressBar.getProgressDrawable().setTint(presenter.getAccentColor());
    }

    @Override
    public void hideProgressbar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(FormPagerAdapter adapter) {
        pager.setAdapter(adapter);
    }

    @Override
    public Context fetchContext() {
        return getContext();
    }

    public FormViewPager getPager() {
        return pager;
    }
}

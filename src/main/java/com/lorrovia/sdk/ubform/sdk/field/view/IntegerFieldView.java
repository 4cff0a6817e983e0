/*
 * Shows an integer answer on either a five-star rating bar or a seek bar, and sends each user
 * change to the presenter as an Integer. usesSlider picks the widget and createInput builds only
 * that one; refreshView and resetValue then branch on which of the two widget fields is non-null.
 * The refreshing flag is set while the view moves its own widget, so those moves are not reported
 * back.
 */
package com.lorrovia.sdk.ubform.sdk.field.view;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.SeekBar;

import com.lorrovia.sdk.ubform.sdk.field.model.RatingModel;
import com.lorrovia.sdk.ubform.sdk.field.model.common.BaseIntegerModel;
import com.lorrovia.sdk.ubform.sdk.field.presenter.common.FieldPresenter;
import com.lorrovia.sdk.ubform.sdk.field.view.common.FieldType;
import com.lorrovia.sdk.ubform.sdk.field.view.common.FieldView;

/**
 * A numeric field: stars or a mood (1 to 5) on a rating bar; a rating (its scale) or an NPS (0 to 10) on a slider,
 * whose step index is the answer.
 */
public class IntegerFieldView extends FieldView<FieldPresenter<BaseIntegerModel, Integer>> {

    private static final int FIVE_STEPS = 5;
    /**
     * Eleven steps give NPS its 0 to 10 range.
     */
    private static final int NPS_STEPS = 11;

    private RatingBar ratingBar;
    private SeekBar seekBar;
    private boolean refreshing;

    public IntegerFieldView(Context context, FieldPresenter<BaseIntegerModel, Integer> presenter) {
        super(context, presenter);
    }

    private boolean usesSlider() {
        FieldType type = presenter.getModel().getType();
        return type == FieldType.RATING || type == FieldType.NPS;
    }

    @Override
    protected View createInput(Context context) {
        if (usesSlider()) {
            seekBar = new SeekBar(context);
            int steps = NPS_STEPS;
            // Only a RatingModel of type RATING takes its own scale, and never below two steps;
            // NPS keeps eleven.
            if (presenter.getModel() instanceof RatingModel && presenter.getModel().getType() == FieldType.RATING) {
                steps = Math.max(2, ((RatingModel) presenter.getModel()).getScale());
            }
            // Progress runs from 0 to steps - 1: a scale of 5 gives 0 to 4.
            seekBar.setMax(steps - 1);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    if (fromUser && !refreshing) {
                        presenter.updateValue(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    // Sends the final position again when a drag ends, even if it equals the last
                    // value sent.
                    presenter.updateValue(bar.getProgress());
                }
            });
            return seekBar;
        }
        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(FIVE_STEPS);
        ratingBar.setStepSize(1f);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                if (fromUser && !refreshing) {
                    presenter.updateValue(Math.round(rating));
                }
            }
        });
        return ratingBar;
    }

    @Override
    public void refreshView() {
        refreshing = true;
        if (seekBar != null) {
            // With no value the slider keeps its position; a value that is not an Integer shows as
            // 0.
            if (presenter.getModel().hasValue()) {
                Object value = presenter.getModel().getValue();
                int shown = value instanceof Integer ? (Integer) value : 0;
                // A RatingModel that is not reversed is shown one step lower: a stored 3 puts the
                // slider at 2.
                if (presenter.getModel() instanceof RatingModel && !((RatingModel) presenter.getModel()).isReversed()) {
                    shown -= 1;
                }
                seekBar.setProgress(shown);
            }
        } else {
            Object value = presenter.getModel().getValue();
            // The rating bar is set even when there is no value, and then shows no stars.
            ratingBar.setRating(value instanceof Integer ? (Integer) value : 0);
        }
        refreshing = false;
    }

    @Override
    public void resetValue() {
        refreshing = true;
        if (seekBar != null) {
            seekBar.setProgress(0);
        } else {
            ratingBar.setRating(0);
        }
        refreshing = false;
        // Clears the widget silently, then sends -1 for a RatingModel and 0 for any other model.
        presenter.updateValue(presenter.getModel() instanceof RatingModel ? -1 : 0);
    }
}

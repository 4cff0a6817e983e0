/*
 * Maps a field model's FieldType to the presenter that drives it, casting the model to the
 * matching concrete model class. The page presenter is passed along so the new presenter can read
 * the page's field values when applying its visibility rules. Callers get back a raw
 * FieldPresenter and work with it through the base class.
 */
package com.lorrovia.sdk.ubform.sdk.field.presenter.common;

import com.lorrovia.sdk.ubform.sdk.field.presenter.HeaderPresenter;
import com.lorrovia.sdk.ubform.sdk.field.presenter.MoodPresenter;
import com.lorrovia.sdk.ubform.sdk.field.presenter.ParagraphPresenter;
import com.lorrovia.sdk.ubform.sdk.field.presenter.PickerPresenter;
import com.lorrovia.sdk.ubform.sdk.field.presenter.RadioPresenter;
import com.lorrovia.sdk.ubform.sdk.field.presenter.RatingPresenter;
import com.lorrovia.sdk.ubform.sdk.field.presenter.ScreenshotPresenter;
import com.lorrovia.sdk.ubform.sdk.field.presenter.StarPresenter;
import com.lorrovia.sdk.ubform.sdk.field.presenter.TextBoxPresenter;
import com.lorrovia.sdk.ubform.sdk.field.presenter.CheckboxPresenter;
import com.lorrovia.sdk.ubform.sdk.field.presenter.EmailPresenter;
import com.lorrovia.sdk.ubform.sdk.field.model.CheckboxModel;
import com.lorrovia.sdk.ubform.sdk.field.model.EmailModel;
import com.lorrovia.sdk.ubform.sdk.field.model.HeaderModel;
import com.lorrovia.sdk.ubform.sdk.field.model.MoodModel;
import com.lorrovia.sdk.ubform.sdk.field.model.ParagraphModel;
import com.lorrovia.sdk.ubform.sdk.field.model.PickerModel;
import com.lorrovia.sdk.ubform.sdk.field.model.RadioModel;
import com.lorrovia.sdk.ubform.sdk.field.model.RatingModel;
import com.lorrovia.sdk.ubform.sdk.field.model.ScreenshotModel;
import com.lorrovia.sdk.ubform.sdk.field.model.StarModel;
import com.lorrovia.sdk.ubform.sdk.field.model.TextBoxModel;
import com.lorrovia.sdk.ubform.sdk.field.model.common.FieldModel;
import com.lorrovia.sdk.ubform.sdk.field.view.common.FieldType;
import com.lorrovia.sdk.ubform.sdk.page.contract.PageContract;

import org.json.JSONException;

/**
 * Factory class which creates the presenter matching the type of a field.
 */
public class FieldPresenterFactory {

    /**
     * Creates a new field presenter for the type of the given model.
     *
     * @param model        {@link FieldModel} which holds the data
     * @param pageListener {@link PageContract.Presenter} the page's presenter interface.
     * @return the helper class responsible for generating the view and handling its data
     * @throws JSONException if gets an unknown type of field model.
     */
    public static FieldPresenter create(FieldModel model, PageContract.Presenter pageListener)
            throws JSONException {
        // Switching on a null type throws NullPointerException before any case is tried, so every
        // model handed in must carry a type.
        FieldType type = model.getType();
        switch (type) {
            // Each cast assumes the model's runtime class matches its declared type; a mismatch
            // throws ClassCastException rather than JSONException.
            case CHECKBOX:
                return new CheckboxPresenter((CheckboxModel) model, pageListener);
            case MOOD:
                return new MoodPresenter((MoodModel) model, pageListener);
            // Both paragraph types fall through to one presenter here, just as TEXT and TEXT_AREA,
            // and NPS and RATING, do below.
            case PARAGRAPH:
            case PARAGRAPH_WITH_TITLE:
                return new ParagraphPresenter((ParagraphModel) model, pageListener);
            case TEXT:
            case TEXT_AREA:
                return new TextBoxPresenter((TextBoxModel) model, pageListener);
            case CHOICE:
                return new PickerPresenter((PickerModel) model, pageListener);
            case EMAIL:
                return new EmailPresenter((EmailModel) model, pageListener);
            case RADIO:
                return new RadioPresenter((RadioModel) model, pageListener);
            // NPS fields are built from a RatingModel as well, so they follow its value rules: -1
            // means unanswered, and a stored index is reported one higher unless reversed. For
            // example, index 4 reports 5, or 4 when reversed.
            case NPS:
            case RATING:
                return new RatingPresenter((RatingModel) model, pageListener);
            case STAR:
                return new StarPresenter((StarModel) model, pageListener);
            case HEADER:
                return new HeaderPresenter((HeaderModel) model, pageListener);
            case SCREENSHOT:
                return new ScreenshotPresenter((ScreenshotModel) model, pageListener);
            // Any enum constant not listed above lands here, so a newly added field type needs its
            // own case. The JSONException lets callers treat it the same as malformed form data.
            default:
                throw new JSONException("Unknown field type: " + type.getType());
        }
    }
}

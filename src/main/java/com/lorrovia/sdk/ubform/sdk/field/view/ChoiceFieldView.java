/*
 * Builds one check box or radio button per option of a choice model, and after every user change
 * sends the checked options' texts to the presenter as a list. Each button's tag holds its option
 * text, which checkedOptions and refreshView both match against. The refreshing flag is set around
 * every setChecked the view makes itself, so the shared listener ignores those changes and only
 * user taps reach updateValue.
 */
package com.lorrovia.sdk.ubform.sdk.field.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.lorrovia.sdk.ubform.sdk.field.model.common.BaseChoiceModel;
import com.lorrovia.sdk.ubform.sdk.field.presenter.common.FieldPresenter;
import com.lorrovia.sdk.ubform.sdk.field.view.common.FieldType;
import com.lorrovia.sdk.ubform.sdk.field.view.common.FieldView;

import java.util.ArrayList;
import java.util.List;

/**
 * A choice field: check boxes (any number of options) or radio buttons (one option, for radio and choice fields).
 */
public class ChoiceFieldView extends FieldView<FieldPresenter<BaseChoiceModel, List<String>>> {

    // Filled by createInput, which runs from the super constructor: no initializer here.
    private List<CompoundButton> buttons;
    /**
     * True while the view itself changes buttons, so onCheckedChanged returns without reporting.
     */
    private boolean refreshing;

    public ChoiceFieldView(Context context, FieldPresenter<BaseChoiceModel, List<String>> presenter) {
        super(context, presenter);
    }

    @Override
    protected View createInput(Context context) {
        buttons = new ArrayList<>();
        LinearLayout group = new LinearLayout(context);
        group.setOrientation(VERTICAL);
        // Only CHECKBOX allows several answers; RADIO and CHOICE both get radio buttons.
        final boolean multiple = presenter.getModel().getType() == FieldType.CHECKBOX;
        for (String option : presenter.getModel().getOptions()) {
            CompoundButton button = multiple ? new CheckBox(context) : new RadioButton(context);
            button.setText(option);
            button.setTag(option);
            if (presenter.getTheme() != null) {
                button.setTextColor(presenter.getTheme().getColors().getText());
            }
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton changed, boolean isChecked) {
                    if (refreshing) {
                        return;
                    }
                    // The radio buttons share no RadioGroup, so only one is kept checked here:
                    // checking B while A is checked silently unchecks A, then reports [B] once.
                    if (!multiple && isChecked) {
                        refreshing = true;
                        for (CompoundButton other : buttons) {
                            if (other != changed) {
                                other.setChecked(false);
                            }
                        }
                        refreshing = false;
                    }
                    presenter.updateValue(checkedOptions());
                }
            });
            buttons.add(button);
            group.addView(button);
        }
        return group;
    }

    /**
     * Collects the tags of checked buttons in option order, not tap order; the list is empty when
     * none is checked.
     */
    private List<String> checkedOptions() {
        List<String> checked = new ArrayList<>();
        for (CompoundButton button : buttons) {
            if (button.isChecked()) {
                checked.add((String) button.getTag());
            }
        }
        return checked;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void refreshView() {
        List<String> value = (List<String>) presenter.getModel().getValue();
        // Checks exactly the buttons whose option is in the model's list, without sending the list
        // back to the presenter.
        refreshing = true;
        for (CompoundButton button : buttons) {
            button.setChecked(value.contains(button.getTag()));
        }
        refreshing = false;
    }

    @Override
    public void resetValue() {
        // Unchecks all buttons silently, then sends one empty list instead of one update per
        // button.
        refreshing = true;
        for (CompoundButton button : buttons) {
            button.setChecked(false);
        }
        refreshing = false;
        presenter.updateValue(new ArrayList<String>());
    }
}

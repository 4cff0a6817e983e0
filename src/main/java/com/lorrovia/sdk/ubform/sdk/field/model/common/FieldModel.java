package com.lorrovia.sdk.ubform.sdk.field.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrovia.sdk.ubform.sdk.field.view.common.FieldType;
import com.lorrovia.sdk.ubform.sdk.form.model.LorroviaTheme;
import com.lorrovia.sdk.ubform.sdk.rule.RuleFieldModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One field of a form page, read from the form's JSON: its id, type, title, whether an answer is required, its
 * visibility rule and its answer (kept by the subclass).
 */
public abstract class FieldModel implements Parcelable {
    private final String id;
    private final FieldType type;
    private final String title;
    private final boolean required;
    private final RuleFieldModel rule;
    private boolean visible = true;
    private LorroviaTheme theme;

    public FieldModel(JSONObject json) throws JSONException {
        id = json.optString("id", null);
        type = FieldType.fromType(json.getString("type"));
        if (type == null) {
            throw new JSONException("Unknown field type: " + json.getString("type"));
        }
        title = json.optString("title", "");
        required = json.optBoolean("required", false);
        JSONObject ruleJson = json.optJSONObject("rule");
        rule = ruleJson != null ? new RuleFieldModel(ruleJson) : null;
    }

    protected FieldModel(Parcel in) {
        id = in.readString();
        type = FieldType.valueOf(in.readString());
        title = in.readString();
        required = in.readByte() != 0;
        visible = in.readByte() != 0;
        rule = in.readParcelable(RuleFieldModel.class.getClassLoader());
        theme = in.readParcelable(LorroviaTheme.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type.name());
        dest.writeString(title);
        dest.writeByte((byte) (required ? 1 : 0));
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeParcelable(rule, flags);
        dest.writeParcelable(theme, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public FieldType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Whether the field is marked as needing an answer.
     */
    public boolean hasRequiredMark() {
        return required;
    }

    /**
     * Whether the field meets its requirement: it needs no answer, is hidden, or has one.
     */
    public boolean isRequirementMet() {
        return !required || !visible || hasValue();
    }

    public RuleFieldModel getRule() {
        return rule;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public LorroviaTheme getTheme() {
        return theme;
    }

    public void setTheme(LorroviaTheme theme) {
        this.theme = theme;
    }

    /**
     * The answer to send, or null while the field has none.
     */
    public Object getFieldValue() {
        return hasValue() ? getValue() : null;
    }

    public abstract boolean hasValue();

    public abstract Object getValue();
}

/*
 * Builds one page of a form from its JSON object, turning each entry of "fields" into the matching
 * FieldModel subclass and each entry of "rules" into a RulePageModel, and carries the whole page,
 * answers included, across a Parcel. The Parcel constructor must read back exactly what
 * writeToParcel wrote, in the same order. The answer map and the submit flag are not read from
 * JSON: the map starts empty and the flag false until setSubmitPage is called.
 */
package com.lorrovia.sdk.ubform.sdk.page.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrovia.sdk.ubform.sdk.field.model.ButtonModel;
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
import com.lorrovia.sdk.ubform.sdk.page.PageType;
import com.lorrovia.sdk.ubform.sdk.rule.RulePageModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of a form, read from the form's JSON: its name, type, fields, the page proceeding goes to and the rules
 * that send it elsewhere, and the answers given on it (by field id).
 */
public class PageModel implements Parcelable {
    private final String pageId;
    private final String type;
    private final ArrayList<FieldModel> fields;
    private final ArrayList<RulePageModel> rules;
    private final String defaultJumpTo;
    private final String toastText;
    private final boolean error;
    private boolean submitPage;
    private final HashMap<String, List<String>> fieldValues = new HashMap<>();

    /**
     * Missing keys fall back to defaults: name, jump and toastText to an empty string, type to
     * "form", error to false, and absent "fields" or "rules" arrays to empty lists. A field of
     * unknown type, an array entry that is not an object, or a rule without fieldId or jumpTo
     * throws JSONException, and no page is built.
     */
    public PageModel(JSONObject json) throws JSONException {
        pageId = json.optString("name", "");
        type = json.optString("type", PageType.FORM.getType());
        defaultJumpTo = json.optString("jump", "");
        toastText = json.optString("toastText", "");
        error = json.optBoolean("error", false);
        fields = new ArrayList<>();
        JSONArray fieldArray = json.optJSONArray("fields");
        if (fieldArray != null) {
            for (int i = 0; i < fieldArray.length(); i++) {
                fields.add(createField(fieldArray.getJSONObject(i)));
            }
        }
        rules = new ArrayList<>();
        JSONArray ruleArray = json.optJSONArray("rules");
        if (ruleArray != null) {
            for (int i = 0; i < ruleArray.length(); i++) {
                rules.add(new RulePageModel(ruleArray.getJSONObject(i)));
            }
        }
    }

    /**
     * Picks the model class from the field's required "type" string, and a type FieldType does not
     * recognise (fromType gives null) throws. NPS and RATING both build a RatingModel and differ
     * only in the flag passed. CONTINUE, and any FieldType not listed in the switch, falls to
     * ButtonModel.
     */
    private static FieldModel createField(JSONObject json) throws JSONException {
        FieldType type = FieldType.fromType(json.getString("type"));
        if (type == null) {
            throw new JSONException("Unknown field type: " + json.getString("type"));
        }
        switch (type) {
            case CHECKBOX:
                return new CheckboxModel(json);
            case MOOD:
                return new MoodModel(json);
            case PARAGRAPH:
            case PARAGRAPH_WITH_TITLE:
                return new ParagraphModel(json);
            case TEXT:
            case TEXT_AREA:
                return new TextBoxModel(json);
            case CHOICE:
                return new PickerModel(json);
            case EMAIL:
                return new EmailModel(json);
            case RADIO:
                return new RadioModel(json);
            case NPS:
                return new RatingModel(json, true);
            case RATING:
                return new RatingModel(json, false);
            case STAR:
                return new StarModel(json);
            case HEADER:
                return new HeaderModel(json);
            case SCREENSHOT:
                return new ScreenshotModel(json);
            case CONTINUE:
            default:
                return new ButtonModel(json);
        }
    }

    /**
     * Reads in the exact order writeToParcel writes, and each boolean comes back from a single
     * byte, non-zero being true. FieldModel's class loader is passed so that readList can find the
     * concrete field classes the list was written with.
     */
    @SuppressWarnings("unchecked")
    private PageModel(Parcel in) {
        pageId = in.readString();
        type = in.readString();
        defaultJumpTo = in.readString();
        toastText = in.readString();
        error = in.readByte() != 0;
        submitPage = in.readByte() != 0;
        fields = new ArrayList<>();
        in.readList(fields, FieldModel.class.getClassLoader());
        rules = in.createTypedArrayList(RulePageModel.CREATOR);
        // Refills the final answer map in place, because the field cannot be reassigned.
        Answers.readValues(in, fieldValues);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageId);
        dest.writeString(type);
        dest.writeString(defaultJumpTo);
        dest.writeString(toastText);
        dest.writeByte((byte) (error ? 1 : 0));
        dest.writeByte((byte) (submitPage ? 1 : 0));
        dest.writeList(fields);
        dest.writeTypedList(rules);
        Answers.writeValues(dest, fieldValues);
    }

    /** The answers map written as a count and, per entry, the field id and its values. */
    private static final class Answers {
        /**
         * Writes the entry count first, so readValues knows how many key and list pairs follow.
         * Map iteration order does not matter, because the entries are put back into a map.
         */
        static void writeValues(Parcel dest, Map<String, List<String>> values) {
            dest.writeInt(values.size());
            for (Map.Entry<String, List<String>> entry : values.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeStringList(entry.getValue());
            }
        }

        static void readValues(Parcel in, Map<String, List<String>> values) {
            int size = in.readInt();
            for (int i = 0; i < size; i++) {
                String key = in.readString();
                values.put(key, in.createStringArrayList());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PageModel> CREATOR = new Parcelable.Creator<PageModel>() {
        public PageModel createFromParcel(Parcel in) {
            return new PageModel(in);
        }

        public PageModel[] newArray(int size) {
            return new PageModel[size];
        }
    };

    public String getPageId() {
        return pageId;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the page's own list, not a copy, so changes made to it change the page.
     */
    public List<FieldModel> getFields() {
        return fields;
    }

    public List<RulePageModel> getRules() {
        return rules;
    }

    public String getDefaultJumpTo() {
        return defaultJumpTo;
    }

    public String getToastText() {
        return toastText;
    }

    /**
     * Returns the page's own map, keyed by field id. In this class it is filled only through this
     * returned map or by the Parcel constructor.
     */
    public Map<String, List<String>> getFieldValues() {
        return fieldValues;
    }

    public boolean hasError() {
        return error;
    }

    public boolean isEndPage() {
        // Compares the JSON type with "end". A page with "type":"end" is an end page, and one with
        // no type (read as "form") is not.
        return PageType.END.getType().equals(type);
    }

    /**
     * Whether proceeding from this page submits the form (the page after it is the end page).
     */
    public boolean isSubmitPage() {
        return submitPage;
    }

    /**
     * This is the only setter of the flag. Its value survives parceling, but a page rebuilt from
     * JSON starts with it false.
     */
    public void setSubmitPage(boolean submitPage) {
        this.submitPage = submitPage;
    }
}

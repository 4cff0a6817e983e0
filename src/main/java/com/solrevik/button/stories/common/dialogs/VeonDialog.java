/*
 * Full-width custom dialog with a title, an optional message, an icon, a number line and two text
 * buttons. The constructor inflates custom_dialog_view and binds its views with ButterKnife, so
 * the setters can be used right after construction. Each setter fills, shows or hides one view.
 * The negative button dismisses the dialog until a listener replaces that behaviour.
 */
package com.solrevik.button.stories.common.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvarel.veon.russia.R;

public class VeonDialog extends Dialog {

    @BindView(R.id.negative_button)
    TextView negativeButton;
    @BindView(R.id.positive_button)
    TextView positiveButton;

    @BindView(R.id.frame_container)
    FrameLayout frameContainer;

    @BindView(R.id.linear_container)
    LinearLayout linearContainer;

    @BindView(R.id.dialog_title)
    TextView title;
    @BindView(R.id.dialog_text)
    TextView text;
    @BindView(R.id.dialog_image)
    ImageView icon;

    @BindView(R.id.number_view)
    TextView numberView;

    @BindColor(R.color.error_red)
    int redColor;
    @BindColor(R.color.black_solid)
    int blackSolid;

    public VeonDialog(Context context) {
        super(context);
        setupWindow();
    }

    private void setupWindow() {
        // This must come before setContentView, because Android throws if a window feature is
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_view);

        WindowManager.LayoutParams layoutParams= new WindowManager.LayoutParams();
        Window window = getWindow();
        // Copies the current attributes so that only the size changes: full screen width, and
        // height fitted to the content.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParams);
        // Binding needs the content view set above, so the bound fields are null until this line.
        ButterKnife.bind(this);

        frameContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        linearContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog.setTitle to fill the layout's own title view, because the window title
        // bar was removed.
        this.title.setText(title);
    }

    public void setMessageText(String message) {
        if (!TextUtils.isEmpty(message)) {
            text.setVisibility(View.VISIBLE);
            text.setText(message);
        } else {

            text.setVisibility(View.GONE);
        }
    }

    public void setIconResource(int resId) {
        // -1 hides the icon. Any other id sets the image but does not make a hidden icon visible
        // again.
        if (resId == -1) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageResource(resId);
        }
    }

    public void setNumber(String number) {
        // An empty number leaves the view unchanged. This is the only place the number view is
        // made visible.
        if (TextUtils.isEmpty(number)) {
            return;
        }

        numberView.setText(number);
        numberView.setVisibility(View.VISIBLE);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        // A null text hides the positive button and ignores the listener.
        if (text != null) {
            positiveButton.setText(text);
            positiveButton.setOnClickListener(listener);
        } else {
            positiveButton.setVisibility(View.GONE);
        }
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        // A null listener keeps the default dismiss handler set in setupWindow.
        if (listener != null) {
            negativeButton.setOnClickListener(listener);
        }
    }

    public void setNegativeButtonHidden(boolean hide) {
        // Passing false does not show a button that was hidden earlier.
        if (hide) {
            negativeButton.setVisibility(View.GONE);
        }
    }
}

/*
 * Image view that measures itself to a fixed width-to-height ratio, taken from the aspectRatio
 * styleable attribute or set in code. Each constructor passes its attribute set to readAttributes,
 * and onMeasure then works out one side from the other using that ratio.
 */
package com.solrevik.button.stories.conversation.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.solrevik.button.AppResources;
import com.solvarel.veon.russia.R;

public class AspectRatioGifImageView extends AppCompatImageView
{
    /**
     * Stays 1.0, which gives a square, unless the attribute or setAspectRatio changes it.
     */
    private float aspectRatio = 1.0f; // width / height

    public AspectRatioGifImageView(final Context context)
    {
        super(context);
        readAttributes(null, 0);
    }

    public AspectRatioGifImageView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    public AspectRatioGifImageView(final Context context, final AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, defStyleAttr);
    }

    private void readAttributes(final AttributeSet attrs, final int defStyleAttr)
    {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppResources.Styleables.AspectImageRatio, defStyleAttr, 0);

        // Without the attribute, the ratio keeps its default.
        if (typedArray.hasValue(R.styleable.AspectImageRatio_aspectRatio))
        {
            setAspectRatio(typedArray.getFloat(R.styleable.AspectImageRatio_aspectRatio, 1.0f));
        }

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int calculatedWidth;
        int calculatedHeight;
		// When the parent leaves the width open, the height drives the width: a height of 300 with
		// ratio 1.5 gives a width of 450. Otherwise the width is taken as given and the height
		// follows: a width of 600 with ratio 1.5 gives a height of 400. The height spec's mode is
		// never checked.
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED)
        {
            calculatedWidth = (int)(heightSize * aspectRatio);
            calculatedHeight = heightSize;
        }
        else
        {
            calculatedWidth = widthSize;
            calculatedHeight = (int)(widthSize / aspectRatio);
        }

        setMeasuredDimension(calculatedWidth, calculatedHeight);
    }

    /**
     * Only stores the value; it takes effect on the next measure pass.
     */
    public void setAspectRatio(float aspectRatio)
    {
        this.aspectRatio = aspectRatio;
    }
}

/*
 * Image view that, like the GIF variant, sizes itself to a width-to-height ratio, and can also
 * copy its measured height onto its parent's layout params. It draws the image first, then an
 * optional foreground drawable stretched over the whole view, then a fixed-size play icon centred
 * on top when the view is flagged as video. The foreground is wired into the view's drawable
 * callback, state and bounds handling through the overridden View hooks. This lets it animate and
 * follow pressed and other states.
 */
package com.solrevik.button.stories.conversation.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.solrevik.button.AppResources;
import com.solvarel.veon.russia.R;

public class AspectRatioImageView extends AppCompatImageView
{
	private float aspectRatio = 1.0f; // width / height
	private boolean adjustParentHeight = false;

	private boolean isVideo;
	private Drawable foreground;
	private Drawable videoDrawable;

    /**
     * Side of the square play icon, read from an integer resource and used as pixels.
     */
    private int playButtonSize;

	public AspectRatioImageView(final Context context)
	{
		super(context);
		readAttributes(null, 0);
	}

	public AspectRatioImageView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		readAttributes(attrs, 0);
	}

	public AspectRatioImageView(final Context context, final AttributeSet attrs, final int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		readAttributes(attrs, defStyleAttr);
	}

	private void readAttributes(final AttributeSet attrs, final int defStyleAttr)
	{
        playButtonSize = getContext().getResources().getInteger(R.integer.play_button_size);
		// Indices 0, 1 and 2 below are positions in AppResources.Styleables.AspectImageRatio, read
		// as the ratio, the parent-height flag and the foreground.
		final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppResources.Styleables.AspectImageRatio, defStyleAttr, 0);

		if (typedArray.hasValue(2))
		{
			final Drawable foreground = typedArray.getDrawable(2);
			if (foreground != null)
			{
				setForeground(foreground);
			}
		}

		if (typedArray.hasValue(0))
		{
			setAspectRatio(typedArray.getFloat(0, 1.0f));
		}

		if (typedArray.hasValue(1))
		{
			adjustParentHeight = typedArray.getBoolean(1, false);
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
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED)
		{
			calculatedWidth = (int) (heightSize * aspectRatio);
			calculatedHeight = heightSize;
		}
		else
		{
			calculatedWidth = widthSize;
			calculatedHeight = (int) (widthSize / aspectRatio);
		}

		setMeasuredDimension(calculatedWidth, calculatedHeight);
		// When enabled, the parent's layout height is set to the computed height and the parent is
		// asked to lay out again. This needs the parent to be a View that already has layout
		// params.
		if (adjustParentHeight)
		{
			ViewParent parent;
			final ViewParent parentObject = parent = getParent();
			((View) parent).getLayoutParams().height = calculatedHeight;
			parentObject.requestLayout();
		}
	}

	public void setAspectRatio(float aspectRatio)
	{
		this.aspectRatio = aspectRatio;
	}

	@Override
	public Drawable getForeground()
	{
		return foreground;
	}

	@Override
	public void setForeground(Drawable foreground)
	{
		// Swapping releases the old drawable's callback and its scheduled animation steps before
		// taking on the new one, so the old drawable can no longer invalidate this view. Setting
		// the same drawable again does nothing.
		if (this.foreground != foreground)
		{
			if (this.foreground != null)
			{
				this.foreground.setCallback(null);
				unscheduleDrawable(this.foreground);
			}
			this.foreground = foreground;
			if (this.foreground != null)
			{
				this.foreground.setCallback(this);
				// Bounds start at the current size, which is 0 by 0 before the first layout;
				// onSizeChanged updates them later.
				this.foreground.setBounds(0, 0, getWidth(), getHeight());
				if (this.foreground.isStateful())
				{
					this.foreground.setState(getDrawableState());
				}
			}
			requestLayout();
			invalidate();
		}
	}

	@Override
	public void jumpDrawablesToCurrentState()
	{
		super.jumpDrawablesToCurrentState();
		if (foreground != null)
		{
			foreground.jumpToCurrentState();
		}
	}

	@Override
	protected boolean verifyDrawable(Drawable who)
	{
		// Without this, invalidations and animation frames from the foreground would be ignored.
		return super.verifyDrawable(who) || who == foreground;
	}

	@Override
	protected void drawableStateChanged()
	{
		super.drawableStateChanged();
		// Keeps the foreground's pressed, focused and similar states in step with the view.
		if (foreground != null && foreground.isStateful())
		{
			foreground.setState(getDrawableState());
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		if (foreground != null)
		{
			// The foreground covers the whole view, padding included, and its bounds follow the
			// view size.
			foreground.setBounds(0, 0, w, h);
		}
	}

	public void setIsVideo(boolean isVideo)
	{
		this.isVideo = isVideo;
	}

	public boolean isVideo()
	{
		return isVideo;
	}

	public void setVideoDrawable(Drawable d)
	{
		videoDrawable = d;
	}

	public void setVideoDrawableRes(int resId)
	{
        videoDrawable = ContextCompat.getDrawable(getContext(), resId);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// Layers are drawn in order: image, then foreground, then play icon, so each later layer
		// covers the earlier ones.
		super.onDraw(canvas);

		if (foreground != null)
		{
			foreground.draw(canvas);
		}

		if (isVideo && videoDrawable != null)
		{
			// Centres the icon: a 400 by 300 view with an icon size of 96 gives left 152 and top
			// 102.
			int left = (getWidth() - playButtonSize) / 2;
			int top = (getHeight() - playButtonSize) / 2;
			videoDrawable.setBounds(left, top, left + playButtonSize, top + playButtonSize);
			videoDrawable.draw(canvas);
		}
	}
}

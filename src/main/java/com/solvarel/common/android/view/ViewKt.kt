package com.solvarel.common.android.view

import android.app.Activity
import android.content.Context
import android.support.annotation.ColorRes
import android.support.annotation.DimenRes
import android.support.annotation.StringRes
import android.support.v4.view.MarginLayoutParamsCompat
import android.support.v4.view.ViewCompat
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.jaldatro.common.context.activity

val View.MATCH_PARENT: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

val View.WRAP_CONTENT: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

/**
 * Existing params are changed in place and reassigned so a new layout pass is requested. With
 * none, MarginLayoutParams are created so the margin setters below can work.
 */
fun View.applyLayoutParams(width: Int = MATCH_PARENT, height: Int = WRAP_CONTENT) {
    layoutParams = layoutParams?.apply {
        this.width = width
        this.height = height
    } ?: ViewGroup.MarginLayoutParams(width, height)
}

/**
 * V is not checked here. A wrong type fails where the caller uses the result.
 */
fun <V : View> View.findView(resId: Int): V {
    return findViewById<V>(resId)!!
}

fun View.getActivity(): Activity? = context.activity

var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        // False means GONE, not INVISIBLE, so the view also gives up its layout space.
        when (value) {
            true -> setVisible()
            false -> setGone()
        }
    }

fun View.setVisible() {
    // Visibility is only written when it would change.
    if (!visible) {
        visibility = View.VISIBLE
    }
}

@JvmName("setVisibleFlag")
fun View.setVisible(visible: Boolean) {
    this.visible = visible
}

fun View.isInvisible() = visibility == View.INVISIBLE

fun View.setInvisible() {
    if (!isInvisible()) {
        visibility = View.INVISIBLE
    }
}

fun View.isGone() = visibility == View.GONE

fun View.setGone() {
    if (!isGone()) {
        visibility = View.GONE
    }
}

fun View.isVisible() = visible

fun View.getColor(@ColorRes resId: Int) = context.getColorCompat(resId)

fun View.getDimensionPixelOffsetCompat(@DimenRes resId: Int) =
        context.getDimensionPixelOffsetCompat(resId)

/**
 * With no args, the overload without format args is used, so a string holding a literal '%' is not
 * parsed as a format.
 */
fun View.getString(@StringRes resId: Int, vararg args: Any) =
        if (args.isEmpty()) {
            context.getString(resId)
        } else {
            context.getString(resId, *args)
        }

fun View.getDimensionPixelSizeCompat(@DimenRes resId: Int) =
        context.getDimensionPixelSizeCompat(resId)

/**
 * Does nothing unless the current params are MarginLayoutParams. Reassigning them requests a
 * layout pass.
 */
fun View.setMarginStartResCompat(@DimenRes marginRes: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        MarginLayoutParamsCompat.setMarginStart(it, context.getDimensionPixelOffsetCompat(marginRes))
        layoutParams = it
    }
}

fun View.setMarginTopResCompat(@DimenRes marginRes: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin = context.getDimensionPixelOffsetCompat(marginRes)
        layoutParams = it
    }
}

fun View.setMarginEndResCompat(@DimenRes marginRes: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        MarginLayoutParamsCompat.setMarginEnd(it, context.getDimensionPixelOffsetCompat(marginRes))
        layoutParams = it
    }
}

fun View.setMarginBottomResCompat(@DimenRes marginRes: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.bottomMargin = context.getDimensionPixelOffsetCompat(marginRes)
        layoutParams = it
    }
}

fun View.setPaddingStartResCompat(@DimenRes paddingRes: Int) {
    setPaddingStartCompat(context.getDimensionPixelOffsetCompat(paddingRes))
}

fun View.setPaddingStartCompat(padding: Int) {
    // Relative start and end padding is read and kept, so right-to-left layouts keep their sides.
    ViewCompat.setPaddingRelative(this, padding, paddingTop, ViewCompat.getPaddingEnd(this), paddingBottom)
}

fun View.setPaddingTopResCompat(@DimenRes paddingRes: Int) {
    setPaddingTopCompat(context.getDimensionPixelOffsetCompat(paddingRes))
}

fun View.setPaddingTopCompat(padding: Int) {
    ViewCompat.setPaddingRelative(this, ViewCompat.getPaddingStart(this), padding, ViewCompat.getPaddingEnd(this), paddingBottom)
}

fun View.setPaddingEndResCompat(@DimenRes paddingRes: Int) {
    setPaddingEndCompat(context.getDimensionPixelOffsetCompat(paddingRes))
}

fun View.setPaddingEndCompat(padding: Int) {
    ViewCompat.setPaddingRelative(this, ViewCompat.getPaddingStart(this), paddingTop, padding, paddingBottom)
}

fun View.setPaddingBottomResCompat(@DimenRes paddingRes: Int) {
    setPaddingBottomCompat(context.getDimensionPixelOffsetCompat(paddingRes))
}

fun View.setPaddingBottomCompat(padding: Int) {
    ViewCompat.setPaddingRelative(this, ViewCompat.getPaddingStart(this), paddingTop, ViewCompat.getPaddingEnd(this), padding)
}

fun View.hideKeyboard(delay: Long = 64L) {
    // Does nothing when the context has no Activity.
    getActivity()?.also { activity ->
        // Falls back to this view when the activity has no focused view
        val targetView = activity.currentFocus ?: this
        // Focus is cleared at once; only hiding the keyboard waits for the delay. Hiding uses this
        // view's window token, not the target's.
        targetView.clearFocus()
        if (delay > 0L) {
            // A delay of zero or less hides the keyboard synchronously.
            targetView.postDelayed({
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(windowToken, 2)
            }, delay)
        } else {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(windowToken, 2)
        }
    }
}

fun EditText.showKeyboard(delay: Long = 64L) {
    getActivity()?.also { activity ->
        var targetView: View = this
        // A non-focusable field targets the activity's focused view, or itself if there is none.
        if (!isFocusable) {
            targetView = activity.currentFocus ?: this
        }
        if (!targetView.isFocused) {
            requestFocus()
        }
        if (delay > 0L) {
            targetView.postDelayed({
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(targetView, 1)
            }, delay)
        } else {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(targetView, 1)
        }
    }
}

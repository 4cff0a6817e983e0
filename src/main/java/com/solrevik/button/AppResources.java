/*
 * Re-exposes the app's generated styleable attribute arrays from R under two static holder
 * classes, so views can read them through AppResources. No instance of either holder or of the
 * outer class can be made.
 */
package com.solrevik.button;

import com.solvarel.veon.russia.R;

/**
 * The attribute sets (styleables) the app's custom views read; each attribute's index is its
 * position in res/values/attrs.xml.
 */
public final class AppResources {

    private AppResources() {
    }

    /**
     * Each field refers to the very array in R.styleable, not a copy, and is set once when the
     * class is loaded.
     */
    public static final class Styleables {

        private Styleables() {
        }

        public static final int[] Emojicon = R.styleable.Emojicon;
        public static final int[] TriangleView = R.styleable.TriangleView;
        public static final int[] SquareRelativeLayout = R.styleable.SquareRelativeLayout;
        public static final int[] StableAspectFrameLayout = R.styleable.StableAspectFrameLayout;
        public static final int[] AudioCancelArrow = R.styleable.AudioCancelArrow;
        public static final int[] AudioEqualizerView = R.styleable.AudioEqualizerView;
        public static final int[] AspectImageRatio = R.styleable.AspectImageRatio;
        public static final int[] VisualizationView = R.styleable.VisualizationView;
        public static final int[] PercentageCropImageView = R.styleable.PercentageCropImageView;
        public static final int[] MobilePlanBottomMediaSelector = R.styleable.MobilePlanBottomMediaSelector;
        public static final int[] MessageItemAudioPlayerLayout = R.styleable.MessageItemAudioPlayerLayout;
        public static final int[] VeonToolbar = R.styleable.VeonToolbar;
    }

    /**
     * Holds only BottomBar, kept apart from the arrays in Styleables.
     */
    public static final class Styleable {

        private Styleable() {
        }

        public static final int[] BottomBar = R.styleable.BottomBar;
    }
}

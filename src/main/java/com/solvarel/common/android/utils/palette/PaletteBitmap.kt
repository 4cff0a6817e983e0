package com.solvarel.common.android.utils.palette

import android.graphics.Bitmap
import android.support.v7.graphics.Palette

/** A loaded image together with the colour palette taken from it. */
class PaletteBitmap(val bitmap: Bitmap, val palette: Palette)

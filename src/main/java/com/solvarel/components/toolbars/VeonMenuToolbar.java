/*
 * Avatar toolbar with a PopupMenu anchored to the right action button and filled from the
 * veonToolbarPopupMenu attribute; callers open it with show and observe item clicks.
 */
package com.solvarel.components.toolbars;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.jakewharton.rxbinding.widget.RxPopupMenu;
import com.solrevik.button.AppResources;
import com.solvarel.veon.russia.R;

import rx.Observable;

public class VeonMenuToolbar extends VeonAvatarToolbar {

    private PopupMenu popupMenu;

    public VeonMenuToolbar(Context context) {
        this(context, null);
    }

    public VeonMenuToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VeonMenuToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from VeonAvatarToolbar's constructor; super must come first because rightButton is
     * bound during its inflation.
     */
    @Override
    protected void initViews(Context context, AttributeSet attrs, int defStyle) {
        super.initViews(context, attrs, defStyle);

        popupMenu = new PopupMenu(context, rightButton);

        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.Styleables.VeonToolbar, defStyle, 0);

        int popupMenuId = ta.getResourceId(R.styleable.VeonToolbar_veonToolbarPopupMenu, -1);
        // -1 means no menu resource, leaving the menu empty.
        if (popupMenuId != -1) {
            popupMenu.getMenuInflater().inflate(popupMenuId, popupMenu.getMenu());
        }

        ta.recycle();
    }

    public Observable<MenuItem> getMenuItemAction() {
        return RxPopupMenu.itemClicks(popupMenu);
    }

    /**
     * Nothing here opens the menu on a button click; the caller decides when.
     */
    public void show() {
        popupMenu.show();
    }

    public Menu getMenu() {
        // Returns null before initViews has assigned popupMenu.
        return popupMenu == null ? null : popupMenu.getMenu();
    }
}

/*
 * Immutable value holding the three resource ids of a list's empty-state row, compared by value so
 * two footers built from the same ids count as equal.
 */
package com.solrevik.button.stories.common.recyclerview;

/**
 * The empty-state row at the end of a list: its background, its text and its icon, as resource
 * ids.
 */
public class FooterData {

    private final int backgroundRes;
    private final int titleRes;
    private final int iconRes;

    public FooterData(int backgroundRes, int titleRes, int iconRes) {
        this.backgroundRes = backgroundRes;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when all three ids match; a subclass instance also passes the instanceof
        // check.
        if (this == o) return true;
        if (!(o instanceof FooterData)) return false;
        FooterData other = (FooterData) o;
        return backgroundRes == other.backgroundRes && titleRes == other.titleRes && iconRes == other.iconRes;
    }

    @Override
    public int hashCode() {
        // Mixes the ids with 31 so it agrees with equals; for example, ids 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026.
        return (backgroundRes * 31 + titleRes) * 31 + iconRes;
    }
}

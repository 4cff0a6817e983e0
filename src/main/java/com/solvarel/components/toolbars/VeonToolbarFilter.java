package com.solvarel.components.toolbars;

/**
 * The toolbar action filter under the name the screens use: passes only the one action it was
 * built with, LEFT (back) by default.
 */
public class VeonToolbarFilter extends ToolbarActionFilter {

    public VeonToolbarFilter() {
        super();
    }

    public VeonToolbarFilter(VeonBaseToolbar.ToolbarAction action) {
        super(action);
    }
}

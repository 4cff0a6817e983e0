/*
 * Rx predicate that passes only toolbar actions equal to the one fixed at construction, so a click
 * stream can be narrowed to a single button.
 */
package com.solvarel.components.toolbars;

import com.solvarel.common.Preconditions;

import rx.functions.Func1;

public class ToolbarActionFilter implements Func1<VeonBaseToolbar.ToolbarAction, Boolean> {
    private final VeonBaseToolbar.ToolbarAction action;

    /**
     * With no argument the filter matches LEFT.
     */
    public ToolbarActionFilter() {
        this.action = VeonBaseToolbar.ToolbarAction.LEFT;
    }

    public ToolbarActionFilter(VeonBaseToolbar.ToolbarAction action) {
        this.action = Preconditions.requireNonNull(action);
    }

    @Override
    public Boolean call(VeonBaseToolbar.ToolbarAction toolbarAction) {
        return toolbarAction == action;
    }
}

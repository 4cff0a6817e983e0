/*
 * Single-method callback that receives the MediaItemViewModel of a clicked collection item.
 */
package com.solvarel.sharing.media;

public interface OnCollectionItemClickListener {

    void onItemClicked(MediaItemViewModel itemViewModel);
}

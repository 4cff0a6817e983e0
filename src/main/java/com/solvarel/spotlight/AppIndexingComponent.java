/*
 * Dagger component contract that field-injects the search provider and the update service and
 * exposes the Indexer. It also extends Entity and a shared component type.
 */
package com.solvarel.spotlight;

import com.solvarel.common.model.Entity;

public interface AppIndexingComponent extends Entity, com.solvarel.common.di.components.VeonComponent {

    void inject(SearchProvider searchProvider);
    void inject(AppIndexingUpdateService appIndexingUpdateService);

    Indexer getIndexer();
}

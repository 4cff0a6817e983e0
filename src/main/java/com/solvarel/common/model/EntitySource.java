package com.solvarel.common.model;

/**
 * Describes entity provider
 *
 */
public interface EntitySource<T extends Entity> {

    /**
     * Obtain entity
     * @return Entity
     */
    T getEntity();
}

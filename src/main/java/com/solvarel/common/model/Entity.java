package com.solvarel.common.model;

/**
 * Describes entity
 *
 */
public interface Entity {
}

package com.solvarel.common.service

/**
 * One entry of the app's service registry.
 */
interface ServiceRegistryEntry

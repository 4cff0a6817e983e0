package com.solvarel.common.config

/**
 * Settings every part reads.
 */
interface CommonConfig

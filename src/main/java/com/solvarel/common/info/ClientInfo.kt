package com.solvarel.common.info

/**
 * What the app tells the backend about itself (version, platform, device).
 */
interface ClientInfo

package com.solvarel.common.service

/**
 * An app service that needs the network.
 */
interface NetworkService

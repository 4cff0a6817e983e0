package com.solvarel.content.repositories

/**
 * The content kept on the device.
 * The app component declares a provider of it; nothing calls a member of it yet.
 */
interface ContentStore

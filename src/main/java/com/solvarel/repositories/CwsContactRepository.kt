package com.solvarel.repositories

/**
 * The contacts of the chats with support, bound by RepositoriesModule. Nothing reads from it yet.
 */
interface CwsContactRepository

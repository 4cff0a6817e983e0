package com.solvarel.content.model.business

/**
 * Whether the user follows an official account. ALWAYS marks an account that can't be unfollowed
 * (it has no follow button). Stored by name in the local official account rows.
 */
enum class OfficialAccountFollowStatus {
    TRUE,
    FALSE,
    ALWAYS
}

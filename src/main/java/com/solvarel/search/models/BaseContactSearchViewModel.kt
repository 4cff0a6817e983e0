/*
 * Declares the shared id, name, seq, avatar and keyword for contact search view models; keyword
 * defaults to empty.
 */
package com.solvarel.search.models

import com.solvarel.utils.avatars.AvatarParams

sealed class BaseContactSearchViewModel(open val id: Long, open val name: String, open val seq: String, open val avatarParams: AvatarParams, open val keyword: String = ""): SearchViewModel()

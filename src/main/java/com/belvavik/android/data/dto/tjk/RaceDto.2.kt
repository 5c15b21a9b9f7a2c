package com.belvavik.android.data.dto.tjk

import extensions.orDefault

/**
 * Non-foreign hippodromes are always available; foreign ones only when availableTimeForm holds,
 * with null treated via orDefault.
 */
fun HippodromeDto.isHippodromeAvailable() =
    if (this.isForeign.orDefault()) availableTimeForm.orDefault() else true

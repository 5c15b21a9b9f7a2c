/*
 * Maps each field of a DboxGameDto onto DboxGameUiModel, with a fallback for every null.
 */
package mapper

import betting.GameCategory
import com.belvavik.android.data.dto.gambling.DboxGameDto
import com.belvavik.android.models.dbox.DboxGameUiModel

/**
 * Turns a scratch game of the games list into the model the Dbox screens show; missing values
 * take the model's empty defaults and an unknown category id gives ALL.
 */
class GameMapper {
    fun toUiModel(dto: DboxGameDto): DboxGameUiModel = DboxGameUiModel(
        category = dto.category?.let { GameCategory.findByCategoryId(it) } ?: GameCategory.ALL,
        type = dto.type.orEmpty(),
        name = dto.name.orEmpty(),
        isLandscape = dto.isLandscape ?: false,
        imageBigUrl = dto.imageBigUrl.orEmpty(),
        imageSmallUrl = dto.imageSmallUrl.orEmpty(),
        jackpot = dto.jackpot.orEmpty(),
    )
}

/*
 * Subclasses TypeToken so Gson can read ArrayList<HorseWithGallop> as a generic list type.
 */
package app.fob

import com.google.gson.reflect.TypeToken
import com.belvavik.android.models.tjk.HorseWithGallop

internal class HorseGallopListType : TypeToken<ArrayList<HorseWithGallop>>()

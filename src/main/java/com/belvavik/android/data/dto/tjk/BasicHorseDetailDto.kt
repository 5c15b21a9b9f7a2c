/*
 * date and hippodromeName are var with null defaults; raceId and runNo are val without defaults.
 */
package com.belvavik.android.data.dto.tjk

import com.google.gson.annotations.SerializedName

data class BasicHorseDetailDto(

    @SerializedName("ri") val raceId:Int?,
    @SerializedName("dt") var date:Long?=null,
    @SerializedName("hpdn") var hippodromeName:String?=null,
    @SerializedName("rno") val runNo:Int?,




    )

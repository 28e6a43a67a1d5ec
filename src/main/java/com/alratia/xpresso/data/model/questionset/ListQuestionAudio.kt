/*
 * One audio item of a question. The JSON key "audio_url" fills audioUrl, and every field is
 * nullable and starts as null.
 */
package com.alratia.xpresso.data.model.questionset

import com.google.gson.annotations.SerializedName

data class ListQuestionAudio(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("questionAudioId")
    var questionAudioId: Int? = null,
    @SerializedName("audio_url")
    var audioUrl: String? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("index")
    var index: Int? = null

)

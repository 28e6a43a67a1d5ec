package com.alratia.xpresso.ui.shapeorder

import com.alratia.xpresso.data.entity.ShapeExecutionEntity as ShapeRecord
import com.alratia.xpresso.data.model.questionset.ListQuestionAudio
import com.alratia.xpresso.data.model.questionset.QuestionExecution
import com.alratia.xpresso.data.model.questionset.Questions

/** One shape's record of this screen: its code, then its click and drag counts and times. */
internal fun ShapeOrderFragment.ShapeExecutionEntity(
    shapeType: Int,
    clickCount: Long,
    clickDuration: Long,
    dragCount: Long?,
    dragDuration: Long?
): ShapeRecord = ShapeRecord(shapeType, clickCount, clickDuration, dragCount, dragDuration)

// The question set's fields under the getter names this screen reads.
internal fun Questions.getQuestionExecution() = questionExecution
internal fun QuestionExecution.getListQuestionAudio() = listQuestionAudio
internal fun ListQuestionAudio.getAudioUrl() = audioUrl
internal fun ListQuestionAudio.getIndex() = index
internal fun ListQuestionAudio.getText() = text

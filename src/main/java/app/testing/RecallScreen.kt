package app.testing

import com.alratia.xpresso.data.entity.TestHistoryEntity as HistoryRow
import com.alratia.xpresso.databinding.ShapeOrderRecallFragmentBinding
import com.alratia.xpresso.ui.shapeorderrecall.ShapeOrderRecallFragment

/** The recall screen's views. */
internal val ShapeOrderRecallFragment.binding: ShapeOrderRecallFragmentBinding get() = shapeOrderRecallFragmentBinding

/**
 * The history row of a saved test, from the report the server sent with it: its date, scores,
 * total time and nickname; a report value that is missing is stored as 0 or "".
 */
internal fun ShapeOrderRecallHandler.TestHistoryEntity(
    testId: Int,
    testDate: String?,
    accuracyScoreValue: Int?,
    accuracyScore: Int?,
    speedScoreValue: Int?,
    speedScore: Int?,
    totalPerformance: Int?,
    timeTakenTotal: Int?,
    nickName: String?
): HistoryRow = HistoryRow(
    testId, testDate ?: "", accuracyScoreValue ?: 0, accuracyScore ?: 0, speedScoreValue ?: 0,
    speedScore ?: 0, totalPerformance ?: 0, timeTakenTotal ?: 0, nickName ?: ""
)

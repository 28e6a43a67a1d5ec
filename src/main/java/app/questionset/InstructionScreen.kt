package app.questionset

import com.alratia.xpresso.databinding.LlHeaderBinding
import com.alratia.xpresso.ui.instruction.InstructionFragment

/** The instruction screen's header, which holds its instruction text. */
internal val InstructionFragment.binding: LlHeaderBinding get() = instructionFragmentBinding.llHeader

/** Shows the rows now in items. */
fun TextItemAdapter.refresh() = notifyDataSetChanged()

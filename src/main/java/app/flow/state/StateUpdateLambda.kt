package app.flow.state

import flow.StateUpdateFlow
import kotlinx.coroutines.flow.FlowCollector

suspend fun StateUpdateLambda(
    viewModel: StateViewModel,
    collector: FlowCollector<StateEvent>,
) {
    val value = viewModel.state.value
    when (value) {
        is Loading -> {
        }

        else -> {
            // Every state except loading is sent as an effect first; trySend does not suspend and
            // drops the event if the channel refuses it.
            viewModel.effects.trySend(AppUpdateManager(value))
        }
    }

    val stateUpdateTransform =
        StateUpdateFlow(
            viewModel.state,
            StateTransform(value, null),
            1,
        )
    // Mode 0 passes the updates through a wrapping collector before they reach the caller.
    ExceptionTransparentFlow<StateEvent>(stateUpdateTransform, 0).collect(collector)
}

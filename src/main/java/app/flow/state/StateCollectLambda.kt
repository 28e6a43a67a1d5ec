package app.flow.state

suspend fun StateCollectLambda(
    viewModel: StateViewModel,
    result: StateEvent,
) {
    // Only update events read the current state; view actions go to the handler, and every other
    // event is ignored.
    when (result) {
        is AppUpdateManager -> when (val value = viewModel.state.value) {
            is Loading -> {}

            is Ready -> if (value === result.a) {
                // Waits only when the ready state is the same instance the event carried, so a
                // newer state is not held back.
                viewModel.awaitChange()
            }

            Idle -> viewModel.awaitChange()

            is Final ->
                error("Can't read in final state.")

            else -> {}
        }

        is ViewAction ->
            viewModel.handle(result)

        else -> {}
    }
}

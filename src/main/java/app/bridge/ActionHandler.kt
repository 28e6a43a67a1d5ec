package app.bridge

import app.semaphore.StreamSink
import coroutines.AwaitResult
import dispatch.HandlerHost
import futures.CallbackState
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import navigation.AnimBuilder
import navigation.NavController
import navigation.NavDestination
import navigation.NavGraph
import navigation.NavOptionsBuilder
import navigation.NavOptionsDsl
import navigation.PopUpToBuilder
import navigationui.GraphUtils

/**
 * Single lambda class whose behaviour is chosen by caseIndex. The meaning of receiver and argument
 * depends on the case, and each case casts them to its own type.
 */
class ActionHandler(val caseIndex: Int, val receiver: Any?, val argument: Any?) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            2 -> {
                val builder = p1 as NavOptionsBuilder
                // Enter and exit start at -1 so the default options block can assign them.
                // Whatever it leaves unset stays -1.
                val navOptions = NavOptionsDsl.defaultOptions
                val animBuilder = AnimBuilder()
                animBuilder.enter = -1
                animBuilder.exit = -1
                navOptions.invoke(animBuilder)
                val options = builder.optionsBuilder
                options.a = animBuilder.enter
                options.b = animBuilder.exit
                // The two remaining animation slots are forced to -1 here and never come from the
                // options block.
                options.c = -1
                options.d = -1
                val startDestination = receiver as NavDestination?
                if (startDestination is NavGraph) {
                    // Walks from the start destination up through its parents. The sequence ends
                    // when parentOf yields null.
                    val ancestors = generateSequence<NavDestination>(startDestination, NavOptionsDsl.parentOf)
                    val controller = argument as NavController
                    val iterator = ancestors.iterator()
                    // Pop up to the start destination only when the current destination's parent
                    // is not part of this graph's hierarchy.
                    var inHierarchy = false
                    while (iterator.hasNext()) {
                        val destination = iterator.next()
                        // The top of the back stack is read again on every step. An empty back
                        // stack gives a null parent. That never equals a destination, so the
                        // search finishes with inHierarchy false.
                        val backStackEntry = controller.backStack.lastOrNull()
                        val currentDestination = backStackEntry?.destination
                        val parent = currentDestination?.parent
                        if (destination == parent) {
                            inHierarchy = true
                            break
                        }
                    }
                    if (!inHierarchy) {
                        val graph = controller.graph
                            ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")
                        val startDestinationId = GraphUtils.findStartDestination(graph).id
                        val popUpToBlock = NavOptionsDsl.popUpToBlock
                        // The pop-up target is the start destination of the controller's root
                        // graph, not of the receiver graph.
                        builder.popUpToId = startDestinationId
                        val popUpToBuilder = PopUpToBuilder()
                        popUpToBlock.invoke(popUpToBuilder)
                        builder.inclusive = popUpToBuilder.inclusive
                    }
                }
                return Unit
            }
            3 -> {
                // Cases 3, 4 and any other index all route to the Throwable overload. The
                // parameter is only cast, so a non-Throwable p1 fails with ClassCastException.
                invoke(p1 as Throwable?)
                return Unit
            }
            4 -> {
                invoke(p1 as Throwable?)
                return Unit
            }
            else -> {
                invoke(p1 as Throwable?)
                return Unit
            }
        }
    }

    fun invoke(error: Throwable?) {
        when (caseIndex) {
            3 -> {
                // Completes the callback state with the outcome of the finished deferred.
                if (error != null) {
                    // Cancellation is passed on as cancel(true), not as an exception. A cancelled
                    // deferred then cancels the future instead of failing it.
                    if (error is CancellationException) {
                        val state = receiver as CallbackState
                        // Closed is set before completion is tried, so the state is closed even
                        // when the future was already complete.
                        state.closed = true
                        val h = state.holder
                        // References are cleared only if this call actually completed the future.
                        // A false return leaves them in place.
                        if (h != null && h.future.cancel(true)) {
                            state.callback = null
                            state.holder = null
                            state.result = null
                        }
                    } else {
                        val state = receiver as CallbackState
                        state.closed = true
                        val h = state.holder
                        if (h != null && h.future.setException(error)) {
                            state.callback = null
                            state.holder = null
                            state.result = null
                        }
                    }
                } else {
                    val state = receiver as CallbackState
                    // The value is read only on the success path, where error is null.
                    val result = (argument as AwaitResult<*>).value()
                    state.closed = true
                    val h = state.holder
                    if (h != null && h.future.set(result)) {
                        state.callback = null
                        state.holder = null
                        state.result = null
                    }
                }
            }
            4 -> {
                (receiver as HandlerHost).handler.removeCallbacks(argument as Runnable?)
            }
            else -> {
                (receiver as StreamSink).push(argument)
            }
        }
    }
}

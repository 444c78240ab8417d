/*
 * Registers the Started state's handlers, each bound to the given state builder: a Loaded event
 * goes to ReaderEventHandler and a Skipped event goes to EventTransitionHandler.
 */
package validation

object StateConfigurer : Function1<StateMachine.Builder<ReaderState, ReaderEvent>.StateBuilder<ReaderState.Started>, Unit> {
    override fun invoke(state: StateMachine.Builder<ReaderState, ReaderEvent>.StateBuilder<ReaderState.Started>) {
        state.apply {
            on(StateMachine.Matcher(ReaderEvent.Loaded::class.java), ReaderEventHandler(this@apply))
            on(StateMachine.Matcher(ReaderEvent.Skipped::class.java), EventTransitionHandler(this@apply))
        }
    }
}

/*
 * Handles a Skipped event in the Started state by moving straight to Checked with the current
 * document and a null status document.
 */
package validation

class EventTransitionHandler(private val builder: StateMachine.Builder<ReaderState, ReaderEvent>.StateBuilder<ReaderState.Started>) :
    Function2<ReaderState.Started, ReaderEvent.Skipped, StateMachine.Transition.Target.Result> {
    override fun invoke(currentState: ReaderState.Started, event: ReaderEvent.Skipped): StateMachine.Transition.Target.Result {
        return builder.transition(currentState, ReaderState.Checked(currentState.document, null))

    }
}

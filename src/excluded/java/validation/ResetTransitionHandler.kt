/*
 * Handles a Skipped event while awaiting status by moving to Checked with the current document and
 * no status document.
 */
package validation

internal class ResetTransitionHandler(private val builder: StateMachine.Builder<ReaderState, ReaderEvent>.StateBuilder<ReaderState.AwaitingStatus>) :
    Function2<ReaderState.AwaitingStatus, ReaderEvent.Skipped, StateMachine.Transition.Target.Result> {
    override fun invoke(currentState: ReaderState.AwaitingStatus, event: ReaderEvent.Skipped): StateMachine.Transition.Target.Result {
        // This is the same target as a skip from Started, so a skip ends in Checked either way.
        return builder.transition(currentState, ReaderState.Checked(currentState.document, null))

    }
}

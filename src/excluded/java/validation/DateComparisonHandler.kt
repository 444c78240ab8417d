/*
 * Handles a StatusLoaded event while awaiting status by comparing timestamps: if the held
 * document's updated value is earlier than the status document's documentUpdated, the machine
 * moves to Outdated, otherwise to Checked.
 */
package validation

internal class DateComparisonHandler(private val builder: StateMachine.Builder<ReaderState, ReaderEvent>.StateBuilder<ReaderState.AwaitingStatus>) :
    Function2<ReaderState.AwaitingStatus, ReaderEvent.StatusLoaded, StateMachine.Transition.Target.Result> {
    /**
     * A strict less-than is used, so equal timestamps count as current and lead to Checked.
     */
    override fun invoke(
        currentState: ReaderState.AwaitingStatus,
        event: ReaderEvent.StatusLoaded
    ): StateMachine.Transition.Target.Result =
        if (currentState.document.updated < event.document.documentUpdated)
            builder.transition(
                currentState,
                ReaderState.Outdated(
                    currentState.document,
                    event.document
                )
            )
        else
            builder.transition(
                currentState,
                ReaderState.Checked(
                    currentState.document,
                    event.document
                )
            )
}

/*
 * Wraps one fetch from a NetworkSource in a cold flow that emits Loading, then Success or Error
 * from the result.
 */
package resource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import network.NetworkSource

fun <T> NetworkBoundFlow(
    source: NetworkSource<T>
): Flow<Resource<T>> = flow {
    emit(Resource.Loading())
    source.fetch().fold(
        onSuccess = { emit(Resource.Success(it)) },
        onFailure = { emit(Resource.Error(it)) }
    )
}

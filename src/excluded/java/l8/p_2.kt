package l8

import coil.request.ImageResult
import kotlinx.coroutines.Deferred

/** Holds the job of the request currently attached to a view target. */
class p_2(
    @Volatile var job: Deferred<ImageResult>,
) : c_2

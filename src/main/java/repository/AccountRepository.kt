package repository

/** The profile screen's coroutine scope, in which the Google sign-in runs (AccountContentLambda variant 1). */
typealias AccountRepository = kotlinx.coroutines.CoroutineScope

/*
 * Calls g0_2.l with the given repository and 0 inside a suspending function.
 */
package app.session.ui

import app.ui.lambdas2.g0_2

suspend fun RefreshSessionCoroutine(repository: g0_2) {
        g0_2.l(repository, 0)
    }

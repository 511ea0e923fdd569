package app.repository

import app.feed.FeedState

// Shared by several call sites; every variant clears the loading flag the same way.
class BoolCallbackThunk(private val callback: FeedState, private val variant: Int) :
  () -> Unit {

  /**
   * Always passes false, so the variant value has no effect here.
   */
  override fun invoke() {
    callback.setLoading(false)
  }
}

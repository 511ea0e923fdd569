/*
 * Supplies a new ShoppableStoryBuilder on each call, keeping no shared state.
 */
package app.factories

import app.stories.products.ShoppableStoryBuilder

public object ClientFactory : () -> ShoppableStoryBuilder {
    public override fun invoke(): ShoppableStoryBuilder = ShoppableStoryBuilder()
}

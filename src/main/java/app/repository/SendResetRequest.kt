/*
 * Sends a RepositoryRequest with "reset" in its first two fields and null third.
 */
package app.repository

suspend fun SendResetRequest(transport: ChatSender) {
    val client = transport.client
    client.send(RepositoryRequest("reset", "reset", null))
}

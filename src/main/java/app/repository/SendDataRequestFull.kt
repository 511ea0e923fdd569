/*
 * Like SendDataRequest, but also puts the conversation id and session token into the
 * RepositoryRequest it sends through transport.client.
 */
package app.repository

suspend fun SendDataRequestFull(
    transport: ChatSender,
    callId: String,
    endpointUrl: String,
    userId: String,
    accessKey: String,
    conversationId: String,
    sessionToken: String
) {
    val client = transport.client
    client.send(RepositoryRequest(callId, endpointUrl, userId, accessKey, conversationId, sessionToken))
}

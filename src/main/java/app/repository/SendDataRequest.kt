/*
 * Packs call id, endpoint, user id and access key into a RepositoryRequest sent through
 * transport.client.
 */
package app.repository

suspend fun SendDataRequest(
    transport: ChatSender,
    callId: String,
    endpointUrl: String,
    userId: String,
    accessKey: String
) {
    val client = transport.client
    client.send(RepositoryRequest(callId, endpointUrl, userId, accessKey))
}

package stubs.forumapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The forum API stand-in pages a search, refuses unknown ids and applies an agenda write. */
public class ForumApiServerTest {
    private static final String EVENT = "a0E5g000001GfsAAE", ME = "0015g00000Ab1XyAAJ", SESSION = "a0S5g00000Ses7AAE";
    private static final HttpClient HTTP = HttpClient.newHttpClient();
    private static ForumApiServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ForumApiServer.start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static HttpResponse<String> call(String method, String url, String body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(url.startsWith("http") ? url : server.baseUrl() + url))
            .header("Authorization", "Bearer " + server.accessToken(ME)).header("Content-Type", "application/json")
            .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body)).build();
        return HTTP.send(request, HttpResponse.BodyHandlers.ofString());
    }

    private static JsonObject json(HttpResponse<String> r) {
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }

    @Test
    public void searchPagesWithCountAndNextLink() throws Exception {
        HttpResponse<String> first = call("GET", "search/v1/search/events/" + EVENT + "?objectType=session&from=0&size=5", null);
        assertEquals("9", first.headers().firstValue("x-count").orElseThrow());
        assertEquals(5, json(first).getAsJsonArray("data").size());
        String link = first.headers().firstValue("Link").orElseThrow();
        HttpResponse<String> second = call("GET", link.substring(link.indexOf('<') + 1, link.indexOf('>')), null);
        assertEquals(4, json(second).getAsJsonArray("data").size());
        assertFalse(second.headers().firstValue("Link").isPresent());
    }

    @Test
    public void unknownSessionIsNotFound() throws Exception {
        assertEquals(404, call("GET", "events/v1/calendar/sessions/a0S5g00000NopeAAE", null).statusCode());
    }

    @Test
    public void agendaSelectionChangesTheSessionStatus() throws Exception {
        String status = "events/v1/events/" + EVENT + "/sessions/" + SESSION + "/status";
        assertTrue(json(call("GET", status, null)).get("actions").toString().contains("\"add_to_agenda\""));
        assertEquals(200, call("POST", "events/v1/events/" + EVENT + "/my_agenda/selections", "{\"session_id\":\"" + SESSION + "\"}").statusCode());
        JsonObject after = json(call("GET", status, null));
        assertTrue(after.get("actions").toString().contains("\"remove_from_agenda\""));
        assertEquals("In my agenda", after.get("agendaStatus").getAsString());
    }
}

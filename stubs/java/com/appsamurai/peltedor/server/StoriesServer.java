// Stand-in for the stories SDK's server (not reachable from here): keeps the story groups of a seed file
// (stubs/stories/seed.json, or the file named by the system property peltedor.stories.seed) in memory and
// answers the two requests the SDK stand-in makes: the groups for a token and labels, and "story seen".
package com.appsamurai.peltedor.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StoriesServer {
    public static final String SEED_PROPERTY = "peltedor.stories.seed";
    private static StoriesServer shared;

    private final JSONArray groups;
    /** Story ids each user has seen. */
    private final Map<String, Set<String>> seenByUser = new HashMap<>();

    public StoriesServer(String seedJson) throws JSONException {
        this.groups = new JSONObject(seedJson).getJSONArray("groups");
    }

    /** The server the SDK stand-in talks to, loaded once from the seed file the setting names. */
    public static synchronized StoriesServer shared() throws IOException, JSONException {
        if (shared == null) {
            shared = new StoriesServer(new String(Files.readAllBytes(seedFile().toPath()), StandardCharsets.UTF_8));
        }
        return shared;
    }

    static File seedFile() throws IOException {
        String setting = System.getProperty(SEED_PROPERTY);
        if (setting != null) {
            return new File(setting);
        }
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File seed = new File(dir, "stubs/stories/seed.json");
            if (seed.isFile()) {
                return seed;
            }
        }
        throw new IOException("no stories seed: set " + SEED_PROPERTY);
    }

    /**
     * GET stories: the groups carrying one of the labels (all groups when labels is null), each story
     * with the user's seen flag; pinned groups first, then groups with unseen stories, then seen ones,
     * each part in seed order. The token
     * (hidden in keyslib, empty from its stand-in) is taken unread.
     */
    public synchronized String stories(String token, String userId, Set<String> labels) throws JSONException {
        Set<String> seen = seenByUser.containsKey(userId) ? seenByUser.get(userId) : new HashSet<>();
        List<JSONObject> pinned = new ArrayList<>();
        List<JSONObject> unseen = new ArrayList<>();
        List<JSONObject> done = new ArrayList<>();
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = groups.getJSONObject(i);
            if (labels != null && !hasLabel(group, labels)) {
                continue;
            }
            JSONArray stories = group.getJSONArray("stories");
            JSONArray out = new JSONArray();
            boolean allSeen = true;
            for (int j = 0; j < stories.length(); j++) {
                JSONObject story = new JSONObject(stories.getJSONObject(j).toString());
                boolean isSeen = seen.contains(story.getString("id"));
                story.put("seen", isSeen);
                allSeen &= isSeen;
                out.put(story);
            }
            JSONObject copy = new JSONObject(group.toString()).put("stories", out).put("seen", allSeen);
            (group.optBoolean("pinned") ? pinned : allSeen ? done : unseen).add(copy);
        }
        JSONArray result = new JSONArray();
        for (List<JSONObject> part : List.of(pinned, unseen, done)) {
            for (JSONObject group : part) {
                result.put(group);
            }
        }
        return new JSONObject().put("groups", result).toString();
    }

    /** POST seen: records that the user saw the story; an unknown story is refused. */
    public synchronized void markSeen(String token, String userId, String storyId) throws JSONException {
        for (int i = 0; i < groups.length(); i++) {
            JSONArray stories = groups.getJSONObject(i).getJSONArray("stories");
            for (int j = 0; j < stories.length(); j++) {
                if (stories.getJSONObject(j).getString("id").equals(storyId)) {
                    seenByUser.computeIfAbsent(userId, k -> new HashSet<>()).add(storyId);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("404: no story " + storyId);
    }

    private static boolean hasLabel(JSONObject group, Set<String> labels) throws JSONException {
        JSONArray groupLabels = group.optJSONArray("labels");
        for (int i = 0; groupLabels != null && i < groupLabels.length(); i++) {
            if (labels.contains(groupLabels.getString(i))) {
                return true;
            }
        }
        return false;
    }
}

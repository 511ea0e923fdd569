/*
 * Decodes a JSON response into story data after filling in user-supplied values. When the
 * configuration has user data, every @{key} token in the raw text is replaced by that key's value
 * before parsing. Each story that lists user fields then gets a copy of just those values and a
 * flag telling whether any were missing. Any exception along the way is printed and turns into a
 * null result.
 */
package app.factories;

import app.calendar2.AppUtilsKt;

import app.peltedor.data.PeltedorData;
import app.peltedor.data.StoryGroupItem;

import collections.CollectionUtils;

import com.appsamurai.peltedor.PeltedorInit;

import delegates.Lazy;

import json.JsonFormat;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import app.kotlin.util.Intrinsics;

import ranges.ComposeResources;

import pp.KeyedLookup;
import pp.RegexMatchResult;

public final class PlaceholderResolver {
    /**
     * The JSON format is built on first use and then reused.
     */
    public final Lazy json = AppUtilsKt.lazy(JsonLazyInitializer.INSTANCE);
    /**
     * Non-greedy, so "@{a}@{b}" gives two matches with keys a and b rather than one.
     */
    public final KeyedLookup placeholderPattern = new KeyedLookup("@\\{(.+?)\\}");

    public PeltedorData resolveResponse(PeltedorInit peltedorInit, String str) {
        Intrinsics.checkNotNullParameter(peltedorInit, "peltedorInit");
        Intrinsics.checkNotNullParameter(str, "response");
        try {
            // With no user data the response is parsed unchanged.
            if (!peltedorInit.getConfig().getUserData().keySet().isEmpty()) {
                StringBuilder sb = new StringBuilder();
                int nextMatch = 0;
                Iterator it = this.placeholderPattern.findAll(0, str).iterator();
                while (it.hasNext()) {
                    RegexMatchResult regexMatchResult = (RegexMatchResult) it.next();
                    List list = regexMatchResult.groupValues();
                    Matcher matcher = regexMatchResult.matcher;
                    // The last group is the captured key; the first group, used below, is the
                    // whole token.
                    String key = (String) CollectionUtils.lastOrNull(list);
                    if (key == null) {
                        continue;
                    }
                    // Copies the text between the previous token's end and this token's start.
                    String before = str.substring(nextMatch, ComposeResources.until(matcher.start(), matcher.end()).first);
                    Intrinsics.checkNotNullExpressionValue(before, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    sb.append(before);
                    String str2 = (String) peltedorInit.getConfig().getUserData().get(key);
                    StringBuilder replaced;
                    if (str2 == null) {
                        replaced = null;
                    } else {
                        sb.append(str2);
                        replaced = sb;
                    }
                    if (replaced == null) {
                        // Unknown placeholder: keep the text that was matched.
                        String fallback = (String) CollectionUtils.firstOrNull(regexMatchResult.groupValues());
                        if (fallback != null) {
                            sb.append(fallback);
                        }
                    }
                    // The next copy starts just after this token; e.g. in "a@{x}b" the token
                    // occupies indexes 1 to 4, so copying resumes at 5 and, with x mapped to 1,
                    // the result is a1b.
                    nextMatch = ComposeResources.until(matcher.start(), matcher.end()).last + 1;
                }
                // Appends whatever follows the last token.
                String rest = str.substring(nextMatch, str.length());
                Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                str = sb.append(rest).toString();
                Intrinsics.checkNotNullExpressionValue(str, "stringBuilder.toString()");
            }
            PeltedorData data = (PeltedorData) ((JsonFormat) this.json.getValue()).decodeFromString(PeltedorData.serializer, str);
            for (StoryGroupItem storyGroupItem : (List<StoryGroupItem>) data.stories) {
                List userFields = storyGroupItem.userFields;
                if (userFields != null && !userFields.isEmpty()) {
                    Set<String> keySet = peltedorInit.getConfig().getUserData().keySet();
                    // True when there is no user data or some listed field has no value; e.g.
                    // fields [name, age] with only name set gives true.
                    storyGroupItem.hasCache = keySet.isEmpty() || !keySet.containsAll(userFields);
                    Map<String, String> userData = peltedorInit.getConfig().getUserData();
                    // Keeps only the user values named in userFields, in the user data's own
                    // order.
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    for (Map.Entry entry : userData.entrySet()) {
                        if (userFields.contains((String) entry.getKey())) {
                            linkedHashMap.put(entry.getKey(), entry.getValue());
                        }
                    }
                    storyGroupItem.customData = linkedHashMap;
                }
            }
            return data;
        } catch (Exception exc) {
            exc.printStackTrace();
            return null;
        }
    }
}

/*
 * Turns the JSON extras of an ad configuration into story layers for one ad view. Each extra is
 * rendered to a JSON string; when adPattern finds an @{ad_...} placeholder, the matched text is
 * looked up in the ad's custom data and passed with the string to k_2.L0 before decoding. Decoding
 * goes through a lazily created deserializer, and decoded layers holding a PeltedorAdLayer are
 * bound to the ad view.
 */
package app.json;

import com.appsamurai.peltedor.ad.PeltedorAdView;

import app.peltedor.data.ComponentFactory;
import app.peltedor.data.ItemOptions;
import app.peltedor.data.LayerItem;
import app.peltedor.data.PeltedorAdLayer;

import app.json2.b_2;
import app.json2.c_2;
import app.json2.j_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import app.calendar2.m_2;

import pp.d_2;
import pp.f_2;
import pp.k_2;

import uo.l_2;

public abstract class AdPlaceholderResolver {
    /**
     * Built once through m_2.R around JsonProvider.deserializer; getValue() yields the b_2 used
     * for every decode.
     */
    public static final l_2 lazyStoryFactory;
    public static final f_2 adPattern;

    static {
        lazyStoryFactory = m_2.R(JsonProvider.deserializer);
        // Non-greedy, so in "@{ad_a}x}" the match stops at the first closing brace, giving
        // "@{ad_a}".
        adPattern = new f_2("@\\{ad_(.+?)\\}");
    }

    public static final ArrayList buildAdStories(
            PeltedorAdView adView,
            ItemOptions adConfig,
            Map customData) {
        ArrayList<LayerItem> stories = new ArrayList();
        // A null config or null extras yields an empty list.
        if (adConfig != null) {
            c_2 extras = adConfig.extra;
            if (extras != null) {
                for (j_2 extra : (List<j_2>) extras.a) {
                    String jsonString = extra.toString();
                    d_2 findResult = adPattern.a(0, jsonString);
                    LayerItem story = null;
                    if (findResult != null) {
                        Matcher matchResult = findResult.a;
                        // group() is the whole match, so the key keeps its delimiters: an extra
                        // containing "@{ad_title}" is looked up under "@{ad_title}", not "title".
                        String groupKey = matchResult.group();
                        String adResponse = (String) customData.get(groupKey);
                        if (adResponse != null) {
                            String groupPlaceholder = matchResult.group();
                            String replaced = k_2.L0(jsonString, groupPlaceholder, adResponse);
                            story = (LayerItem) ((b_2) lazyStoryFactory.getValue()).b(LayerItem.SERIALIZER, replaced);
                        }
                        // An item with a placeholder but no usable ad data is skipped
                        if (story == null) {
                            continue;
                        }
                    }
                    // Extras with no placeholder are decoded from their JSON unchanged.
                    if (story == null) {
                        story = (LayerItem) ((b_2) lazyStoryFactory.getValue()).b(LayerItem.SERIALIZER, jsonString);
                    }
                    ComponentFactory layer = story == null ? null : story.peltedorLayer;
                    PeltedorAdLayer adLayer = layer instanceof PeltedorAdLayer ? (PeltedorAdLayer) layer : null;
                    if (adLayer != null) {
                        adLayer.adView = adView;
                    }
                    // A null decode result is dropped rather than added.
                    if (story == null) {
                        continue;
                    }
                    stories.add(story);
                }
            }
        }
        return stories;
    }
}

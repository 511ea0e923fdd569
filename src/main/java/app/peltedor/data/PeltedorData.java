/*
 * Groups a list of stories with item options, user data, a property map, style, nudge settings and
 * raw data into one container, and exposes a shared serializer and descriptor for the type.
 */
package app.peltedor.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import peltedor.serializers.PeltedorValueSerializer;

public final class PeltedorData {

    public static final PeltedorValueSerializer serializer = new PeltedorValueSerializer(2);
    public static final eq.s0_2 descriptor = rp.a0_2.m("PeltedorData", cq.e_2.i);
    public List stories;
    public final ItemOptions settings;
    public final PeltedorUserData config;
    public final Map properties;
    public final PeltedorStyle tracking;
    public final PeltedorNudgeSettings meta;
    public final fq.u_2 rawData;

    /**
     * References are stored as passed, with no copy, so later changes the caller makes to the list
     * or map show through here. Only stories can later be replaced, since every other field is
     * final.
     */
    public PeltedorData(ArrayList stories, ItemOptions itemOptions, PeltedorUserData peltedorUserData, LinkedHashMap linkedHashMap, PeltedorStyle peltedorStyle, PeltedorNudgeSettings peltedorNudgeSettings, fq.u_2 rawData) {
        this.stories = stories;
        this.settings = itemOptions;
        this.config = peltedorUserData;
        this.properties = linkedHashMap;
        this.tracking = peltedorStyle;
        this.meta = peltedorNudgeSettings;
        this.rawData = rawData;
    }
}

/*
 * Converts PeltedorVideoLayer to and from a five-element serial form: sizing, position, video_url,
 * thumbnail_url and video_type, each registered with true. deserialize records which elements
 * appear as a bit mask, with bit 1 << index for each, and hands it with the values to the
 * PeltedorVideoLayer constructor. serialize writes an element only when config.a is set or its
 * value is not the one skipped for that element.
 */
package app.peltedor.data;

import kotlinx.serialization.UnknownFieldException;

public final class VideoLayerSerializer implements eq.w_2 {
    public static final VideoLayerSerializer instance = new VideoLayerSerializer();
    public static final eq.o0_2 descriptor;

    static {
        eq.o0_2 serialDescriptor = new eq.o0_2("com.appsamurai.peltedor.data.PeltedorVideoLayer", instance, 5);
        serialDescriptor.k("sizing", true);
        serialDescriptor.k("position", true);
        serialDescriptor.k("video_url", true);
        serialDescriptor.k("thumbnail_url", true);
        serialDescriptor.k("video_type", true);
        descriptor = serialDescriptor;
    }

    @Override
    public void a() {
    }

    @Override
    public bq.c_2[] b() {
        eq.z0_2 stringSerializer = eq.z0_2.a;
        // Entries follow element index order. sizing, position and the two URLs go through
        // nh.c1_2.F, while video_type uses StoryGroupType.factory as is.
        return new bq.c_2[]{nh.c1_2.F(Sizing.companion), nh.c1_2.F(Position.companion), nh.c1_2.F(stringSerializer), nh.c1_2.F(stringSerializer), StoryGroupType.factory};
    }

    @Override
    public Object deserialize(dq.d_2 decoder) {
        eq.o0_2 serialDescriptor = descriptor;
        dq.b_2 compositeDecoder = decoder.z(serialDescriptor);
        compositeDecoder.v();
        boolean reading = true;
        int mask = 0;
        Object sizing = null;
        Object position = null;
        Object videoUrl = null;
        Object thumbnailUrl = null;
        Object videoType = null;
        while (reading) {
            // Elements may arrive in any order. Index -1 ends the loop, and any index outside 0 to
            // 4 throws UnknownFieldException.
            int index = compositeDecoder.b(serialDescriptor);
            switch (index) {
                case -1: {
                    reading = false;
                    break;
                }
                case 0: {
                    sizing = compositeDecoder.B(serialDescriptor, 0, Sizing.companion, sizing);
                    // Example: input with only video_url and video_type gives mask 4 | 0x10 = 20,
                    // so the constructor sees sizing, position and thumbnail_url as absent.
                    mask |= 1;
                    break;
                }
                case 1: {
                    position = compositeDecoder.B(serialDescriptor, 1, Position.companion, position);
                    mask |= 2;
                    break;
                }
                case 2: {
                    videoUrl = compositeDecoder.B(serialDescriptor, 2, eq.z0_2.a, videoUrl);
                    mask |= 4;
                    break;
                }
                case 3: {
                    thumbnailUrl = compositeDecoder.B(serialDescriptor, 3, eq.z0_2.a, thumbnailUrl);
                    mask |= 8;
                    break;
                }
                case 4: {
                    videoType = compositeDecoder.h(serialDescriptor, 4, StoryGroupType.factory, videoType);
                    mask |= 0x10;
                    break;
                }
                default: {
                    throw new UnknownFieldException(index);
                }
            }
        }
        compositeDecoder.g(serialDescriptor);
        // The casts rely on each child serializer producing its declared type; sizing, position
        // and the URLs may still be null here.
        return new PeltedorVideoLayer(mask, (Sizing) sizing, (Position) position, (String) videoUrl, (String) thumbnailUrl, (StoryGroupType) videoType);
    }

    @Override
    public cq.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(dq.e_2 encoder, Object value) {
        PeltedorVideoLayer peltedorVideoLayer = (PeltedorVideoLayer) value;
        fp.a_2.u(encoder, "encoder");
        fp.a_2.u(peltedorVideoLayer, "value");
        eq.o0_2 serialDescriptor = descriptor;
        gq.t_2 output = ((gq.t_2) encoder).a(serialDescriptor);
        // When config.a is true all five elements are written. Otherwise the first four are
        // skipped when null, and video_type is skipped only when it is StoryGroupType.Short,
        // compared by identity.
        fq.h_2 config = output.f;
        if (config.a || peltedorVideoLayer.sizing != null) {
            output.m(serialDescriptor, 0, Sizing.companion, peltedorVideoLayer.sizing);
        }
        if (config.a || peltedorVideoLayer.position != null) {
            output.m(serialDescriptor, 1, Position.companion, peltedorVideoLayer.position);
        }
        if (config.a || peltedorVideoLayer.videoUrl != null) {
            output.m(serialDescriptor, 2, eq.z0_2.a, peltedorVideoLayer.videoUrl);
        }
        if (config.a || peltedorVideoLayer.thumbnailUrl != null) {
            output.m(serialDescriptor, 3, eq.z0_2.a, peltedorVideoLayer.thumbnailUrl);
        }
        if (config.a || peltedorVideoLayer.videoType != StoryGroupType.Short) {
            output.n(serialDescriptor, 4, StoryGroupType.factory, peltedorVideoLayer.videoType);
        }
        output.r(serialDescriptor);
    }
}

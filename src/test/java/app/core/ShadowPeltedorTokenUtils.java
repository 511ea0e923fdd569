package app.core;

import com.galnotro.forumevents.PeltedorTokenUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Tests have no native keyslib: the stories bar gets an opaque test token instead. */
@Implements(PeltedorTokenUtils.class)
public class ShadowPeltedorTokenUtils {
    @Implementation
    protected String getProdPeltedorHomeToken() {
        return "test-home-token";
    }
}

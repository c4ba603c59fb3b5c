/*
 * Exposes three of Lottie's value-parser singletons as plain Objects and a generic parse that
 * casts one back to a value parser and hands it to KeyframesParser, so code outside this package
 * can parse keyframe lists.
 */
package com.airbnb.lottie.parser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;
import java.io.IOException;
import java.util.List;

/** Opens Lottie's package-private keyframe parsing to the app's AppUtils parse helpers. */
public final class KeyframeFactory {
    public static final Object PLAIN_PARSER = IntegerParser.INSTANCE;
    public static final Object SECONDARY_PARSER = ScaleXYParser.INSTANCE;
    public static final Object DP_PARSER = PointFParser.INSTANCE;

    private KeyframeFactory() {}

    @SuppressWarnings("unchecked")
    public static <T> List<Keyframe<T>> parse(JsonReader reader, LottieComposition composition, float scale,
            Object parser, boolean multiDimensional) throws IOException {
        // An object that is not a ValueParser fails this cast; a parser of the wrong value type
        // only fails later.
        return KeyframesParser.parse(reader, composition, scale, (ValueParser<T>) parser, multiDimensional);
    }
}

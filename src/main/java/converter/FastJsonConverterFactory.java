/*
 * Lets Retrofit send and receive JSON bodies through fastjson. Both factory methods return a
 * converter for every type, so Retrofit never consults factories registered after this one for
 * bodies. The converters are inner classes that read the factory's mutable settings at each
 * conversion, so a setter called after Retrofit is built affects later calls.
 */
package converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class FastJsonConverterFactory extends Converter.Factory {
    /**
     * Media type attached to every serialized request body.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    /**
     * Passed when parseProcesses is null, so the varargs parse call always gets an array.
     */
    private static final Feature[] EMPTY_FILTERS = new Feature[0];

    private ParserConfig parserConfig = ParserConfig.getGlobalInstance();
    /**
     * Bit mask of parser features, starting from fastjson's default.
     */
    private int features = JSON.DEFAULT_PARSER_FEATURE;
    private Feature[] parseProcesses;
    private SerializeConfig serializeConfig;
    private SerializerFeature[] serializeFilters;

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only the target type is kept; annotations and the Retrofit instance are ignored.
        return new ResponseBodyConverter<>(type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                          Annotation[] parameterAnnotations,
                          Annotation[] methodAnnotations,
                          Retrofit retrofit) {
        return new RequestBodyConverter<>();
    }

    final class RequestBodyConverter<T> implements Converter<T, RequestBody> {
        @Override
        public RequestBody convert(T t) throws IOException {
            // A null serializeConfig falls back to SerializeConfig.a, and null serializeFilters fall back to
            // SerializerFeature.E.
            byte[] content = JSON.toJSONBytes(t,
                    serializeConfig == null ? SerializeConfig.globalInstance : serializeConfig, serializeFilters == null ? SerializerFeature.EMPTY : serializeFilters);
            // Bytes come from toJSONBytes, which writes UTF-8, matching the charset in MEDIA_TYPE.
            return RequestBody.create(MEDIA_TYPE, content);
        }
    }

    final class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private Type type;

        ResponseBodyConverter(Type type) {
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                // Reads the whole body into memory and always decodes it as UTF-8, whatever the
                // response header says. No ParseProcess is passed, and the feature array defaults
                // to empty.
                return JSON.parseObject(value.bytes(), StandardCharsets.UTF_8, type, parserConfig, null, features, parseProcesses != null ? parseProcesses : EMPTY_FILTERS);
            } finally {
                // Closed in finally, so the body is released even when parsing throws.
                value.close();
            }
        }
    }

    public ParserConfig getParserConfig() {
        return parserConfig;
    }

    /**
     * Setters return this for chaining; each value is read at the next conversion rather than
     * copied.
     */
    public FastJsonConverterFactory setParserConfig(ParserConfig parserConfig) {
        this.parserConfig = parserConfig;
        return this;
    }

    public int getFeatures() {
        return features;
    }

    public FastJsonConverterFactory setFeatures(int features) {
        this.features = features;
        return this;
    }

    public Feature[] getParseProcesses() {
        return parseProcesses;
    }

    /**
     * Null means no extra features are passed when parsing.
     */
    public FastJsonConverterFactory setParseProcesses(Feature[] parseProcesses) {
        this.parseProcesses = parseProcesses;
        return this;
    }

    public SerializeConfig getSerializeConfig() {
        return serializeConfig;
    }

    public FastJsonConverterFactory setSerializeConfig(SerializeConfig serializeConfig) {
        this.serializeConfig = serializeConfig;
        return this;
    }

    public SerializerFeature[] getSerializeFilters() {
        return serializeFilters;
    }

    public FastJsonConverterFactory setSerializeFilters(SerializerFeature[] serializeFilters) {
        this.serializeFilters = serializeFilters;
        return this;
    }
}

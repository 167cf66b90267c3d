package converter;

import f.c_2;
import f.j_2;

import h.ba_2;
import h.be_2;

import ie.ac_2;
import ie.ae_2;
import ie.w_2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.e_2;
import retrofit2.m_2;

/**
 * Converter factory whose settings are read at conversion time, not at creation. Converters
 * already handed out pick up later setter calls. Every setter returns this so calls can be
 * chained.
 */
public class FastJsonConverterFactory extends e_2.a_2 {
    private static final w_2 MEDIA_TYPE = w_2.a("application/json; charset=UTF-8");
    /**
     * Passed when no parse processes are set, so the parse call never receives null and no array
     * is made per response.
     */
    private static final c_2[] EMPTY_FILTERS = new c_2[0];

    private j_2 parserConfig = j_2.a();
    private int features = com.alibaba.fastjson.a_2.f_4;
    private c_2[] parseProcesses;
    private ba_2 serializeConfig;
    private be_2[] serializeFilters;

    @Override
    public e_2<ae_2, ?> a(Type type, Annotation[] annotations, m_2 retrofit) {
        return new ResponseBodyConverter<>(type);
    }

    @Override
    public e_2<?, ac_2> a(Type type,
                          Annotation[] parameterAnnotations,
                          Annotation[] methodAnnotations,
                          m_2 retrofit) {
        return new RequestBodyConverter<>();
    }

    final class RequestBodyConverter<T> implements e_2<T, ac_2> {
        @Override
        public ac_2 b(T t) throws IOException {
            // A null serializeConfig falls back to ba_2.a, and null serializeFilters fall back to
            // be_2.E.
            byte[] content = com.alibaba.fastjson.a_2.c(t,
                    serializeConfig == null ? ba_2.a : serializeConfig, serializeFilters == null ? be_2.E : serializeFilters);
            // Every request body is tagged with MEDIA_TYPE, whatever was written.
            return ac_2.a(MEDIA_TYPE, content);
        }
    }

    final class ResponseBodyConverter<T> implements e_2<ae_2, T> {
        private Type type;

        ResponseBodyConverter(Type type) {
            this.type = type;
        }

        @Override
        public T b(ae_2 value) throws IOException {
            // The finally block closes the response body even when parsing throws.
            try {
                return com.alibaba.fastjson.a_2.a(value.g(), type, parserConfig, features, parseProcesses != null ? parseProcesses : EMPTY_FILTERS);
            } finally {
                value.close();
            }
        }
    }

    public j_2 getParserConfig() {
        return parserConfig;
    }

    public FastJsonConverterFactory setParserConfig(j_2 parserConfig) {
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

    public c_2[] getParseProcesses() {
        return parseProcesses;
    }

    public FastJsonConverterFactory setParseProcesses(c_2[] parseProcesses) {
        this.parseProcesses = parseProcesses;
        return this;
    }

    public ba_2 getSerializeConfig() {
        return serializeConfig;
    }

    public FastJsonConverterFactory setSerializeConfig(ba_2 serializeConfig) {
        this.serializeConfig = serializeConfig;
        return this;
    }

    public be_2[] getSerializeFilters() {
        return serializeFilters;
    }

    public FastJsonConverterFactory setSerializeFilters(be_2[] serializeFilters) {
        this.serializeFilters = serializeFilters;
        return this;
    }
}

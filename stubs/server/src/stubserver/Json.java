package stubserver;

/** JSON text written by hand: Json.obj("k", v, ...) and Json.arr(...); a Json value or a Map nests as is. */
final class Json {
    private final String text;

    private Json(String text) {
        this.text = text;
    }

    /** Keys and values alternate. Strings are quoted, numbers/booleans/null written bare. */
    static Json obj(Object... keysAndValues) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (i > 0) b.append(',');
            b.append(quote(String.valueOf(keysAndValues[i]))).append(':').append(value(keysAndValues[i + 1]));
        }
        return new Json(b.append('}').toString());
    }

    static Json obj(java.util.Map<String, ?> map) {
        java.util.List<Object> keysAndValues = new java.util.ArrayList<>();
        map.forEach((k, v) -> {
            keysAndValues.add(k);
            keysAndValues.add(v);
        });
        return obj(keysAndValues.toArray());
    }

    static Json arr(Iterable<?> items) {
        StringBuilder b = new StringBuilder("[");
        for (Object item : items) {
            if (b.length() > 1) b.append(',');
            b.append(value(item));
        }
        return new Json(b.append(']').toString());
    }

    static Json arr(Object... items) {
        return arr(java.util.Arrays.asList(items));
    }

    @SuppressWarnings("unchecked")
    private static String value(Object v) {
        if (v == null) return "null";
        if (v instanceof java.util.Map) return obj((java.util.Map<String, ?>) v).text;
        if (v instanceof Json || v instanceof Number || v instanceof Boolean) return v.toString();
        return quote(v.toString());
    }

    static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': b.append("\\\""); break;
                case '\\': b.append("\\\\"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                case '\t': b.append("\\t"); break;
                default:
                    if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
            }
        }
        return b.append('"').toString();
    }

    @Override
    public String toString() {
        return text;
    }
}

// Stand-in for the app's backend server, which can't be had here: request helpers, errors,
// money/time formatting and paging shared by the route classes of stubs.backend.BackendServer.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class Api {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Api() {
    }

    /** A business failure; answered as {isSuccess:false, error:{code,message}} with the given HTTP status. */
    static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        final int status;

        Failure(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static Failure fail(String code, String message) {
        return new Failure(200, code, message);
    }

    interface Handler {
        Object handle(Req r);
    }

    /** One request: its JSON body and, on authenticated routes, the signed-in user and token. */
    static final class Req {
        final JsonObject body;
        final State.User user;
        final String token;

        Req(JsonObject body, State.User user, String token) {
            this.body = body;
            this.user = user;
            this.token = token;
        }

        /** The first present, non-blank value among the keys, as text; null if none. */
        String str(String... keys) {
            for (String k : keys) {
                JsonElement e = body.get(k);
                if (e != null && e.isJsonPrimitive()) {
                    String s = e.getAsString().trim();
                    if (!s.isEmpty()) {
                        return s;
                    }
                }
            }
            return null;
        }

        String need(String label, String... keys) {
            String s = str(keys);
            if (s == null) {
                throw fail("PARAM_MISSING", label + "不能为空");
            }
            return s;
        }

        /** A positive amount with at most two decimals. */
        BigDecimal amount(String label, String... keys) {
            String s = need(label, keys);
            BigDecimal v;
            try {
                v = new BigDecimal(s);
            } catch (NumberFormatException e) {
                throw fail("PARAM_INVALID", label + "格式不正确");
            }
            if (v.signum() <= 0 || v.stripTrailingZeros().scale() > 2) {
                throw fail("PARAM_INVALID", label + "必须大于0且最多两位小数");
            }
            if (v.compareTo(new BigDecimal("1000000")) > 0) {
                throw fail("PARAM_INVALID", label + "超出上限");
            }
            return v.setScale(2, RoundingMode.HALF_UP);
        }

        BigDecimal optAmount(String... keys) {
            String s = str(keys);
            if (s == null) {
                return null;
            }
            try {
                return new BigDecimal(s);
            } catch (NumberFormatException e) {
                throw fail("PARAM_INVALID", "金额格式不正确");
            }
        }

        int count(String label, String... keys) {
            String s = need(label, keys);
            int n;
            try {
                n = Integer.parseInt(s);
            } catch (NumberFormatException e) {
                throw fail("PARAM_INVALID", label + "必须是整数");
            }
            if (n < 1 || n > 999) {
                throw fail("PARAM_INVALID", label + "必须在1到999之间");
            }
            return n;
        }

        int integer(int def, String... keys) {
            String s = str(keys);
            if (s == null) {
                return def;
            }
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        Boolean bool(String... keys) {
            String s = str(keys);
            return s == null ? null : Boolean.valueOf(s.equalsIgnoreCase("true") || s.equals("1"));
        }

        /** The non-blank strings of the first array present among the keys (a single string counts as one). */
        List<String> list(String... keys) {
            List<String> out = new ArrayList<>();
            for (String k : keys) {
                JsonElement e = body.get(k);
                if (e == null || e.isJsonNull()) {
                    continue;
                }
                if (e.isJsonArray()) {
                    for (JsonElement x : (JsonArray) e) {
                        if (x.isJsonPrimitive() && !x.getAsString().isBlank()) {
                            out.add(x.getAsString().trim());
                        }
                    }
                } else if (e.isJsonPrimitive() && !e.getAsString().isBlank()) {
                    out.add(e.getAsString().trim());
                }
                return out;
            }
            return out;
        }

        int pageIndex() {
            return Math.max(1, integer(1, "pageIndex", "page", "current"));
        }

        int pageSize(int def) {
            return Math.min(100, Math.max(1, integer(def, "pageSize", "size")));
        }

        State.User me() {
            return user;
        }
    }

    static String money(BigDecimal v) {
        return v == null ? "0.00" : v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String time(LocalDateTime t) {
        return t == null ? null : t.format(TIME);
    }

    /** Reads "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" (start of day, or end of day when endOfDay). */
    static LocalDateTime parseTime(String s, boolean endOfDay) {
        if (s == null || s.isBlank()) {
            return null;
        }
        String t = s.trim();
        try {
            if (t.length() <= 10) {
                LocalDate d = LocalDate.parse(t);
                return endOfDay ? d.atTime(23, 59, 59) : d.atStartOfDay();
            }
            return LocalDateTime.parse(t.replace('T', ' ').substring(0, 19), TIME);
        } catch (RuntimeException e) {
            throw fail("PARAM_INVALID", "时间格式应为 yyyy-MM-dd HH:mm:ss");
        }
    }

    /** A 1-based page envelope; past the last page the content is empty. */
    static <T> Map<String, Object> page(List<T> all, int pageIndex, int pageSize, Function<T, Object> view) {
        int total = all.size();
        int pages = (total + pageSize - 1) / pageSize;
        int from = Math.min(total, (pageIndex - 1) * pageSize);
        int to = Math.min(total, from + pageSize);
        List<Object> content = new ArrayList<>();
        for (T t : all.subList(from, to)) {
            content.add(view.apply(t));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("content", content);
        m.put("totalElements", total);
        m.put("size", pageSize);
        m.put("current", pageIndex);
        m.put("last", pageIndex >= pages);
        m.put("first", pageIndex == 1);
        m.put("empty", content.isEmpty());
        m.put("totalPages", pages);
        return m;
    }

    /** A plain list slice for list endpoints that still take pageIndex/pageSize. */
    static <T> List<Object> slice(List<T> all, int pageIndex, int pageSize, Function<T, Object> view) {
        @SuppressWarnings("unchecked")
        List<Object> content = (List<Object>) page(all, pageIndex, pageSize, view).get("content");
        return content;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                m.put((String) kv[i], kv[i + 1]);
            }
        }
        return m;
    }

    static String payMethod(String method) {
        String m = method == null ? "WALLET" : method;
        if (!m.equals("WALLET") && !m.equals("ALIPAY") && !m.equals("WECHAT_PAY")) {
            throw fail("PAY_METHOD_INVALID", "不支持的支付方式：" + m);
        }
        return m;
    }
}

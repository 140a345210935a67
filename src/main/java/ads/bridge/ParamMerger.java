/*
 * Strategies for combining a new string value with the one already stored under a key. mergeInto
 * reads the current entry, passes it with the incoming value to merge, and writes the result back.
 */
package ads.bridge;

import android.text.TextUtils;

import java.util.Map;

@AdsComponent
public abstract class ParamMerger {
    public abstract String merge(String current, String incoming);

    public final void mergeInto(Map<String, String> bundle, String key, String value) {
        // A missing key gives merge a null current value, and the result is put even when it is
        // null.
        bundle.put(key, merge(bundle.get(key), value));
    }

    @AdsComponent
    public static final ParamMerger REPLACE_MERGER = new ParamMerger() {
        @Override
        public String merge(String current, String incoming) {
            return incoming;
        }
    };

    @AdsComponent
    public static final ParamMerger KEEP_FIRST_MERGER = new ParamMerger() {
        @Override
        public String merge(String current, String incoming) {
            return current == null ? incoming : current;
        }
    };

    @AdsComponent
    public static final ParamMerger COMMA_MERGER = new ParamMerger() {
        public final String trimCommas(String text) {
            if (TextUtils.isEmpty(text)) {
                return text;
            }
            int left = 0;
            int right = text.length();
            // Left and right scan inward past leading and trailing commas; for ",,a,b," left ends
            // at 2 and right at 5, giving "a,b".
            while (left < text.length() && text.charAt(left) == ',') {
                left++;
            }
            while (right > 0 && text.charAt(right - 1) == ',') {
                right--;
            }
            return (left != 0 || right != text.length()) ? text.substring(left, right) : text;
        }

        @Override
        public String merge(String text1, String text2) {
            String clean1 = trimCommas(text1);
            String clean2 = trimCommas(text2);
            // An empty or null side falls back to the other, so "a," merged with null gives "a"
            // with no stray comma; otherwise the cleaned values join with one comma, so ",x" and
            // "y," give "x,y".
            if (TextUtils.isEmpty(clean1)) return clean2;
            if (TextUtils.isEmpty(clean2)) return clean1;

            StringBuilder sb = new StringBuilder();
            sb.append(clean1).append(",").append(clean2);

            return sb.toString();
        }
    };
}

package app.util;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Lays out the {@code <ul>}, {@code <ol>} and {@code <li>} tags that {@link Html#fromHtml} passes
 * on to a tag handler: bulleted or numbered items on lines of their own, indented by list depth.
 */
public class HtmlListTagHandler implements Html.TagHandler {

    private static final int INDENT_PX = 20;

    /** Per open list: 0 for a bulleted list, else the next item's number. */
    private final Deque<int[]> lists = new ArrayDeque<>();
    private final Deque<Integer> itemStarts = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ("ul".equalsIgnoreCase(tag) || "ol".equalsIgnoreCase(tag)) {
            if (opening) {
                lists.push(new int[]{"ol".equalsIgnoreCase(tag) ? 1 : 0});
            } else if (!lists.isEmpty()) {
                lists.pop();
            }
        } else if ("li".equalsIgnoreCase(tag)) {
            if (opening) {
                startLine(output);
                int[] list = lists.isEmpty() ? new int[]{0} : lists.peek();
                if (list[0] > 0) {
                    output.append(String.valueOf(list[0]++)).append(". ");
                }
                itemStarts.push(output.length());
            } else if (!itemStarts.isEmpty()) {
                int start = itemStarts.pop();
                startLine(output);
                int depth = Math.max(lists.size(), 1);
                boolean numbered = !lists.isEmpty() && lists.peek()[0] > 0;
                Object span = numbered
                        ? new LeadingMarginSpan.Standard(INDENT_PX * depth)
                        : new BulletSpan(INDENT_PX * depth);
                output.setSpan(span, lineStart(output, start), output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static void startLine(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }

    private static int lineStart(Editable output, int index) {
        int i = index;
        while (i > 0 && output.charAt(i - 1) != '\n') {
            i--;
        }
        return i;
    }
}

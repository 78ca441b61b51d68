/*
 * Reports analytics events through MobclickAgent, using the application from Utils.getApp() as the
 * context. reportFileEvent cuts a file name down to its prefix and passes it as a one-entry
 * parameter map to reportEvent, which does the actual send. A null argument to either method ends
 * in an exception, not a report.
 */
package app.analytics;

import com.blankj.utilcode.util.Utils;
import com.umeng.analytics.MobclickAgent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Collections;
import java.util.Map;

public final class EventReporter {

    public static final void reportFileEvent(String eventId, String fileName) {
        if (eventId == null) {
            Intrinsics.checkNotNullParameter(eventId, "eventID");
            throw null;
        } else if (fileName == null) {
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            throw null;
        } else {
            CharSequence code = fileName;
            // only the part of the file name before the first underscore is reported
            int underscore = StringsKt.indexOf(code, '_', 0, false);
            // Example: "forest_02.png" gives "forest", and a name with no underscore, such as
            // "intro", is reported whole because the end index falls back to the full length.
            String prefix = fileName.substring(0, underscore == -1 ? fileName.length() : underscore);
            // The map holds exactly one entry and cannot be changed, so the event carries no other
            // attributes.
            Map params = Collections.singletonMap("slime_file_name", prefix);
            Intrinsics.checkNotNullExpressionValue(params, "java.util.Collections.si\u2026(pair.first, pair.second)");
            reportEvent(eventId, params);
        }
    }

    public static final void reportEvent(String eventId, Map<String, String> map) {
        if (eventId == null) {
            Intrinsics.checkNotNullParameter(eventId, "eventID");
            throw null;
        } else if (map == null) {
            Intrinsics.checkNotNullParameter(map, "map");
            throw null;
        } else {
            // Both arguments have been checked for null before this call.
            MobclickAgent.onEvent(Utils.getApp(), eventId, map);
        }
    }
}

package app.analytics;

import com.blankj.utilcode.util.Utils;
import com.umeng.analytics.MobclickAgent;

import f.e.b.i_2;
import f.k.p;

import java.util.Collections;
import java.util.Map;

public final class EventReporter {

    public static final void reportFileEvent(String eventId, String fileName) {
        if (eventId == null) {
            i_2.a("eventID");
            throw null;
        } else if (fileName == null) {
            i_2.a("fileName");
            throw null;
        } else {
            CharSequence code = fileName;
            // only the part of the file name before the first underscore is reported
            int underscore = p.a(code, '_', 0, false, 6);
            String prefix = fileName.substring(0, underscore == -1 ? fileName.length() : underscore);
            Map params = Collections.singletonMap("slime_file_name", prefix);
            i_2.a(params, "java.util.Collections.si\u2026(pair.first, pair.second)");
            reportEvent(eventId, params);
        }
    }

    public static final void reportEvent(String eventId, Map<String, String> map) {
        if (eventId == null) {
            i_2.a("eventID");
            throw null;
        } else if (map == null) {
            i_2.a("map");
            throw null;
        } else {
            MobclickAgent.onEvent(Utils.b(), eventId, map);
        }
    }
}

/*
 * Gson model for notification settings: a list of NotificationContent entries and a send delay in
 * milliseconds, with value equality over both. The list binds to the JSON key notication_content
 * exactly as spelled, so changing the annotation would stop the list from binding.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NotificationControl {
    @SerializedName("notication_content")
    public List<NotificationContent> notifications;
    @SerializedName("send_delay_ms")
    public int sendDelayMs;

    public final List<NotificationContent> getNotifications() {
        return this.notifications;
    }

    public final int getSendDelayMs() {
        return this.sendDelayMs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NotificationControl) {
                NotificationControl notificationControl = (NotificationControl) obj;
                // Lists compare element by element with NotificationContent.equals, so order
                // matters.
                if (!Intrinsics.areEqual(this.notifications, notificationControl.notifications) || this.sendDelayMs != notificationControl.sendDelayMs) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<NotificationContent> list = this.notifications;
        // Example: a null list with a delay of 500 gives 0 * 31 + 500 = 500.
        return ((list != null ? list.hashCode() : 0) * 31) + this.sendDelayMs;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("NotificationControl(notication_content=");
        builder.append(this.notifications);
        builder.append(", send_delay_ms=");
        builder.append(this.sendDelayMs);
        builder.append(")");
        return builder.toString();
    }
}

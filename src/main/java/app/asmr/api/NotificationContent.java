/*
 * Gson model for one notification's text and title, with value equality over both. Either field
 * may be null: equals compares null-safely and hashCode counts null as 0.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationContent {
    @SerializedName("text")
    public String text;

    @SerializedName("title")
    public String title;

    public final String getText() {
        return this.text;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal at once; any other type, null included, is unequal.
        if (this != obj) {
            if (obj instanceof NotificationContent) {
                NotificationContent notificationContent = (NotificationContent) obj;
                if (!Intrinsics.areEqual(this.text, notificationContent.text) || !Intrinsics.areEqual(this.title, notificationContent.title)) {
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
        String str = this.text;
        int i = 0;
        // Result is 31 * hash(text) + hash(title), so both fields null gives 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.title;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("NoticationContent(text=");
        builder.append(this.text);
        builder.append(", title=");
        return builder.append(this.title).append(")").toString();
    }
}

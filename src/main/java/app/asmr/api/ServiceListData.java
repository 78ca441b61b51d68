/*
 * Gson model wrapping the list array of IapSubscription entries; equality, hashing and toString
 * all delegate to that list, and a null list hashes as 0.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ServiceListData {
    @SerializedName("list")
    public List<IapSubscription> list;

    public final List<IapSubscription> getList() {
        return this.list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Equal when the other object is a ServiceListData whose list matches element by
            // element.
            return (obj instanceof ServiceListData) && Intrinsics.areEqual(this.list, ((ServiceListData) obj).list);
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<IapSubscription> list2 = this.list;
        return list2 != null ? list2.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ServiceListData(list=");
        builder.append(this.list);
        builder.append(")");
        return builder.toString();
    }
}

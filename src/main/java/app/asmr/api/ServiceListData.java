package app.asmr.api;

import java.util.List;

public final class ServiceListData {
    @c.g.d.a.c_2("list")
    public List<IapSubscription> list;

    public final List<IapSubscription> getList() {
        return this.list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ServiceListData) && f.e.b.i_2.a(this.list, ((ServiceListData) obj).list);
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
        StringBuilder builder = c.a.c.a.a_2.a("ServiceListData(list=");
        builder.append(this.list);
        builder.append(")");
        return builder.toString();
    }
}

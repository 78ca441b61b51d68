package app.asmr.api;

public final class Resource {
    @c.g.d.a.c_2("host")
    public String host;
    @c.g.d.a.c_2("meterial")
    public Material2 material;

    public final String getHost() {
        return this.host;
    }

    public final Material2 getMaterial() {
        return this.material;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Resource) {
                Resource resource = (Resource) obj;
                if (!f.e.b.i_2.a(this.material, resource.material) || !f.e.b.i_2.a((Object) this.host, (Object) resource.host)) {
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
        Material2 material2 = this.material;
        int i = 0;
        int hashCode = (material2 != null ? material2.hashCode() : 0) * 31;
        String str = this.host;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = c.a.c.a.a_2.a("Resource(meterial=");
        builder.append(this.material);
        builder.append(", host=");
        return c.a.c.a.a_2.a(builder, this.host, ")");
    }
}

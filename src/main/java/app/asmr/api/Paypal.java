package app.asmr.api;

public final class Paypal {
    @c.g.d.a.c_2("button_id")
    public String buttonId;
    @c.g.d.a.c_2("effect")
    public Integer effect;
    @c.g.d.a.c_2("price")
    public String price;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Paypal) {
                Paypal paypal = (Paypal) obj;
                if (!f.e.b.i_2.a((Object) this.buttonId, (Object) paypal.buttonId) || !f.e.b.i_2.a(this.effect, paypal.effect) || !f.e.b.i_2.a((Object) this.price, (Object) paypal.price)) {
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
        String str = this.buttonId;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Integer num = this.effect;
        int hashCode2 = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        String str2 = this.price;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = c.a.c.a.a_2.a("Paypal(buttonId=");
        builder.append(this.buttonId);
        builder.append(", effect=");
        builder.append(this.effect);
        builder.append(", price=");
        return c.a.c.a.a_2.a(builder, this.price, ")");
    }
}

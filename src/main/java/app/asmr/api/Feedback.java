package app.asmr.api;

public final class Feedback {

    @c.g.d.a.c_2("office_account_id")
    public String officeAccountId;
    @c.g.d.a.c_2("office_account_name")
    public String officeAccountName;
    @c.g.d.a.c_2("support_email")
    public String supportEmail;

    public final String getSupportEmail() {
        return this.supportEmail;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Feedback) {
                Feedback other = (Feedback) o;
                return f.e.b.i_2.a((Object) this.officeAccountId, (Object) other.officeAccountId)
                        && f.e.b.i_2.a((Object) this.officeAccountName, (Object) other.officeAccountName)
                        && f.e.b.i_2.a((Object) this.supportEmail, (Object) other.supportEmail);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.officeAccountId;
        int lastHash = 0;
        int idHash;
        if (value != null) {
            idHash = value.hashCode();
        } else {
            idHash = 0;
        }

        int nameHash;
        if ((value = this.officeAccountName) != null) {
            nameHash = value.hashCode();
        } else {
            nameHash = 0;
        }

        int result = (idHash * 31 + nameHash) * 31;
        if ((value = this.supportEmail) != null) {
            lastHash = value.hashCode();
        }

        return result + lastHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Feedback(officeAccountId=");
        builder.append(this.officeAccountId);
        builder.append(", officeAccountName=");
        builder.append(this.officeAccountName);
        builder.append(", supportEmail=");
        builder.append(this.supportEmail);
        builder.append(")");
        return builder.toString();
    }
}

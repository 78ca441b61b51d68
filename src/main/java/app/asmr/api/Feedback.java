/*
 * Gson-mapped holder for three strings read from snake_case JSON keys, with value equality and
 * hashing over all three fields.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Feedback {

    @SerializedName("office_account_id")
    public String officeAccountId;
    @SerializedName("office_account_name")
    public String officeAccountName;
    @SerializedName("support_email")
    public String supportEmail;

    /**
     * This is the only getter; officeAccountId and officeAccountName are read as public fields.
     */
    public final String getSupportEmail() {
        return this.supportEmail;
    }

    @Override
    public boolean equals(Object o) {
        // After an identity shortcut, the fields are compared pairwise with null-safe equality, so
        // two instances whose fields are all null are equal.
        if (this != o) {
            if (o instanceof Feedback) {
                Feedback other = (Feedback) o;
                return Intrinsics.areEqual(this.officeAccountId, other.officeAccountId)
                        && Intrinsics.areEqual(this.officeAccountName, other.officeAccountName)
                        && Intrinsics.areEqual(this.supportEmail, other.supportEmail);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Combines the field hashes as (id*31 + name)*31 + email, counting null as 0. For example,
        // with only supportEmail = "a" the two 0s give 0, and adding "a".hashCode() gives 97.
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
        // The output uses camelCase labels rather than the JSON keys.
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

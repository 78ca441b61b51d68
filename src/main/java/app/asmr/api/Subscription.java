/*
 * Describes a subscription length as a count and a period type, read from period and period_type.
 * The count is boxed, so a missing period reads as null rather than zero. Equality and hashing
 * cover both fields, so two empty subscriptions are equal.
 */
package app.asmr.api;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class Subscription {
    @SerializedName("period")
    public Integer period;
    @SerializedName("period_type")
    public String periodType;

    public final Integer getPeriod() {
        return this.period;
    }

    public final String getPeriodType() {
        return this.periodType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Subscription) {
                Subscription other = (Subscription) obj;
                return Objects.equals(this.period, other.period) && Objects.equals(this.periodType, other.periodType);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.period, this.periodType);
    }

    @Override
    public String toString() {
        return "Subscription(period=" + this.period + ", periodType=" + this.periodType + ")";
    }
}

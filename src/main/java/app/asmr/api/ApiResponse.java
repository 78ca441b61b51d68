/*
 * An immutable envelope around any payload, together with a server time, a status code and a
 * message. Equality and hashing cover all four fields, and data is compared through its own
 * equals.
 */
package app.asmr.api;

public final class ApiResponse<T> {
    public final T data;
    public final long serverTime;
    public final int code;
    public final String message;

    public ApiResponse(T data, long serverTime, int code, String message) {
        this.data = data;
        this.serverTime = serverTime;
        this.code = code;
        this.message = message;
    }

    public final T getData() {
        return this.data;
    }

    public final long getServerTime() {
        return this.serverTime;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ApiResponse) {
                ApiResponse<?> other = (ApiResponse<?>) obj;
                // The type argument is ignored here, so two envelopes with equal data, time, code
                // and message are equal whatever T each was declared with.
                return java.util.Objects.equals(this.data, other.data) && this.serverTime == other.serverTime
                        && this.code == other.code && java.util.Objects.equals(this.message, other.message);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // serverTime and code are boxed so Objects.hash can take them. A null data or message adds
        // 0.
        return java.util.Objects.hash(this.data, this.serverTime, this.code, this.message);
    }

    @Override
    public String toString() {
        return "ApiResponse(data=" + this.data + ", serverTime=" + this.serverTime + ", code=" + this.code + ", message=" + this.message + ")";
    }
}

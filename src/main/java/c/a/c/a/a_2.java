package c.a.c.a;

/** Shared string-building helpers. */
public final class a_2 {
    private a_2() {
    }

    public static StringBuilder a(String s) {
        StringBuilder sb = new StringBuilder();
        sb.append(s);
        return sb;
    }

    public static String a(StringBuilder sb, String s1, String s2) {
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }

    public static String a(String s1, String s2) {
        return s1 + s2;
    }

    public static String a(String s, int i) {
        return s + i;
    }
}

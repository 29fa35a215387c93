// Build step run by aapt.sh (java src/main/Jetify.java FILE.class...): the served SmartRefreshLayout
// (io.github.scwang90) is compiled against the old Android support library, which no registry here serves.
// This rewrites its class files' references to the AndroidX classes that replaced them, as Android's
// jetifier does, by editing the class names in each file's constant pool.
import java.io.*;
import java.nio.file.*;

public class Jetify {
    /**
     * Applied top to bottom by map, each as a plain substring replace, so a specific entry must
     * come before the general prefix it shares. For example,
     * "android/support/v4/view/ViewPager$OnPageChangeListener" becomes
     * "androidx/viewpager/widget/ViewPager$OnPageChangeListener" on the first entry, and the later
     * "android/support/v4/view/" entry then no longer matches it. Being substring-based, it also
     * rewrites names inside descriptors such as "(Landroid/support/v4/view/ViewCompat;)V".
     */
    static final String[][] MAP = {
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/animation/", "androidx/interpolator/view/animation/"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/annotation/", "androidx/annotation/"},
    };

    public static void main(String[] args) throws IOException {
        for (String file : args) {
            Path path = Paths.get(file);
            byte[] out = rewrite(Files.readAllBytes(path));
            // A file is written back only when one of its names changed, so running the step again
            // over files it already mapped leaves them untouched.
            if (out != null) Files.write(path, out);
        }
    }

    static String map(String s) {
        for (String[] m : MAP) s = s.replace(m[0], m[1]);
        return s;
    }

    /** The class file with its UTF-8 constants mapped, or null when nothing changed. */
    static byte[] rewrite(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bytes.length + 256);
        DataOutputStream out = new DataOutputStream(buffer);
        // Magic number, then minor and major version, copied unchanged.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        // The pool count is one more than the number of slots, and entries fill indexes 1 to
        // count-1, hence the loop starting at 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    // readUTF and writeUTF use the length-prefixed modified UTF-8 of class files,
                    // so untouched strings round-trip byte for byte; a mapped string longer than
                    // 65535 encoded bytes makes writeUTF throw.
                    String s = in.readUTF();
                    String m = map(s);
                    changed |= !m.equals(s);
                    out.writeUTF(m);
                    break;
                }
                // Long and double constants take two pool slots, so the index skips the second
                // one.
                case 5: case 6: copy(in, out, 8); i++; break;
                // The remaining tags have fixed-size bodies of indexes and numbers that hold no
                // names, so they are copied as they are.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: copy(in, out, 4); break;
                case 15: copy(in, out, 3); break;
                case 7: case 8: case 16: case 19: case 20: copy(in, out, 2); break;
                // A tag of unknown size leaves no way to find the next entry, so parsing stops.
                default: throw new IOException("unknown constant tag " + tag);
            }
        }
        if (!changed) return null;
        // Everything after the pool refers to names only by pool index, so it is copied verbatim;
        // for a ByteArrayInputStream, available() is exactly the bytes left.
        copy(in, out, in.available());
        return buffer.toByteArray();
    }

    static void copy(DataInputStream in, DataOutputStream out, int n) throws IOException {
        byte[] b = new byte[n];
        in.readFully(b);
        out.write(b);
    }
}

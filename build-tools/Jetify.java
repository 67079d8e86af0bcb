// Build step: some served AARs (SmartRefreshLayout kernel, ARouter, Stetho, RoundedImageView) are built against the
// old Android support library. This rewrites their class files' references to the AndroidX classes on the class path,
// as Android's Jetifier does: every name lives in the constant pool's UTF-8 entries, so only those are rewritten.
// Usage: java build-tools/Jetify.java <classes dir>   (androidx/ and android/ themselves are left alone)
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Rewrites compiled classes in place: main picks the files, rewrite re-emits each one's constant
 * pool with every UTF-8 entry passed through map, and the bytes after the pool are copied as they
 * are.
 */
public class Jetify {

    /**
     * Insertion order is the order map applies entries, so a full class name must come before a
     * package prefix it falls under: ViewPager sits before android/support/v4/view/, or it would
     * become androidx/core/view/ViewPager.
     */
    static final Map<String, String> MAP = new LinkedHashMap<>();

    static {
        MAP.put("android/support/annotation/", "androidx/annotation/");
        MAP.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        MAP.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        MAP.put("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat");
        MAP.put("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat");
        MAP.put("android/support/v4/app/DialogFragment", "androidx/fragment/app/DialogFragment");
        MAP.put("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity");
        MAP.put("android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager");
        MAP.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
        MAP.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        MAP.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        MAP.put("android/support/v4/view/", "androidx/core/view/");
        MAP.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        MAP.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
    }

    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[0]);
        List<Path> classes;
        try (Stream<Path> walk = Files.walk(root)) {
            // Path.startsWith compares whole name elements, so only a first directory named
            // exactly androidx or android is skipped.
            classes = walk.filter(p -> p.toString().endsWith(".class"))
                    .filter(p -> !root.relativize(p).startsWith("androidx") && !root.relativize(p).startsWith("android"))
                    .collect(Collectors.toList());
        }
        int changed = 0;
        for (Path p : classes) {
            byte[] in = Files.readAllBytes(p);
            // ISO-8859-1 turns each byte into one char, so this finds the ASCII text in the raw
            // bytes; a class without it is not written, and one with it is written and counted
            // even if no key matches.
            if (!new String(in, java.nio.charset.StandardCharsets.ISO_8859_1).contains("android/support/")) {
                continue;
            }
            Files.write(p, rewrite(in));
            changed++;
        }
        System.out.println("Jetify: " + changed + " classes rewritten under " + root);
    }

    static String map(String s) {
        for (Map.Entry<String, String> e : MAP.entrySet()) {
            // String.replace rewrites every occurrence, so descriptors are caught too:
            // Landroid/support/v4/view/ViewPager; becomes Landroidx/viewpager/widget/ViewPager;,
            // and the later view/ prefix then no longer matches.
            s = s.replace(e.getKey(), e.getValue());
        }
        return s;
    }

    static byte[] rewrite(byte[] in) throws IOException {
        DataInputStream r = new DataInputStream(new java.io.ByteArrayInputStream(in));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(in.length + 256);
        DataOutputStream w = new DataOutputStream(bytes);
        w.writeInt(r.readInt());       // magic
        w.writeShort(r.readUnsignedShort()); // minor
        w.writeShort(r.readUnsignedShort()); // major
        // The count is one more than the number of entries, since index 0 is unused; the loop
        // therefore starts at 1.
        int count = r.readUnsignedShort();
        w.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = r.readUnsignedByte();
            w.writeByte(tag);
            switch (tag) {
                case 1: // Utf8
                    // readUTF and writeUTF use the same two-byte length plus modified UTF-8 as a
                    // class-file Utf8 entry, so a longer name only changes this entry's length and
                    // every pool index elsewhere stays valid.
                    w.writeUTF(map(r.readUTF()));
                    break;
                case 7: case 8: case 16: case 19: case 20: // Class, String, MethodType, Module, Package
                    w.writeShort(r.readUnsignedShort());
                    break;
                case 15: // MethodHandle
                    w.writeByte(r.readUnsignedByte());
                    w.writeShort(r.readUnsignedShort());
                    break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: // 4-byte entries
                    w.writeInt(r.readInt());
                    break;
                case 5: case 6: // Long, Double take two slots
                    w.writeLong(r.readLong());
                    // Long and Double take two pool indexes; without skipping the second, the loop
                    // would read one entry past the pool's end.
                    i++;
                    break;
                default:
                    // An unknown tag ends the whole run with this exception, before the current
                    // file is written.
                    throw new IOException("unknown constant pool tag " + tag);
            }
        }
        // On a ByteArrayInputStream available() is exactly the bytes left, so the fields, methods
        // and attributes follow unchanged.
        byte[] rest = new byte[r.available()];
        r.readFully(rest);
        w.write(rest);
        return bytes.toByteArray();
    }
}

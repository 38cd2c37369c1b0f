/*
 * Copies a jar entry by entry, sending each .class entry through relocate, which walks the
 * constant pool, rewrites CONSTANT_Utf8 text by MAP and copies every other byte unchanged.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.zip.*;

/** Copies a jar, rewriting every class file's CONSTANT_Utf8 entries from the embeddable compiler's shaded
 *  IntelliJ package to the plain one, so kotlin-android-extensions runs in kotlin-maven-plugin's compiler.
 *  Usage: java tools/RelocateJar.java in.jar out.jar */
public class RelocateJar {
    /**
     * Each pair is old prefix, then new; the slash form matches internal names and descriptors,
     * and the dot form matches dotted names.
     */
    static final String[][] MAP = {{"org/jetbrains/kotlin/com/intellij/", "com/intellij/"},
                                   {"org.jetbrains.kotlin.com.intellij.", "com.intellij."}};

    public static void main(String[] args) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (e.getName().endsWith(".class")) data = relocate(data);
                // A fresh entry holds only the name, so the stream computes size and CRC from the
                // rewritten bytes.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
    }

    static byte[] relocate(byte[] c) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Magic number, then minor and major version, copied as is.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Pool indices start at 1 and stay below count.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    byte[] s = new byte[in.readUnsignedShort()];
                    in.readFully(s);
                    // ISO-8859-1 maps each byte to one char and back, so non-ASCII bytes survive;
                    // the length is rewritten because, e.g.,
                    // "Lorg/jetbrains/kotlin/com/intellij/psi/PsiElement;" loses 21 bytes.
                    String text = new String(s, StandardCharsets.ISO_8859_1);
                    for (String[] m : MAP) text = text.replace(m[0], m[1]);
                    byte[] r = text.getBytes(StandardCharsets.ISO_8859_1);
                    out.writeShort(r.length);
                    out.write(r);
                    break;
                }
                // Long and double take two pool slots, so i skips the next index.
                case 5: case 6: out.write(in.readNBytes(8)); i++; break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.write(in.readNBytes(4)); break;
                case 15: out.write(in.readNBytes(3)); break;
                case 7: case 8: case 16: case 19: case 20: out.write(in.readNBytes(2)); break;
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        // Everything after the pool refers to it only by index, so it is copied unchanged.
        out.write(in.readAllBytes());
        return bytes.toByteArray();
    }
}

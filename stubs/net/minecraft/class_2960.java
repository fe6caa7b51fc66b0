// Stand-in for Minecraft's Identifier.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public record class_2960(String namespace, String path) {
    public static final class_9139<ByteBuf, class_2960> field_48267 = new Codec<>((buf, id) -> { byte[] bytes = id.toString().getBytes(StandardCharsets.UTF_8); buf.writeInt(bytes.length).writeBytes(bytes); },
            buf -> method_60654(buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString()));

    public static class_2960 method_60655(String namespace, String path) { return new class_2960(namespace, path); }
    /**
     * An id without a colon throws here; Minecraft gives it the minecraft namespace and validates
     * its characters.
     */
    public static class_2960 method_60654(String id) { String[] parts = id.split(":", 2); return new class_2960(parts[0], parts[1]); }
    @Override public String toString() { return namespace + ":" + path; }
}

// Stand-in for Minecraft's PacketCodecs.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.util.Collection;
import java.util.Optional;
import java.util.function.IntFunction;

public interface class_9135 {
    class_9139<ByteBuf, Boolean> field_48547 = new Codec<>(ByteBuf::writeBoolean, ByteBuf::readBoolean);

    static <B extends ByteBuf, V> class_9139<B, Optional<V>> method_56382(class_9139<B, V> codec) {
        return new Codec<B, Optional<V>>((buf, value) -> { buf.writeBoolean(value.isPresent()); value.ifPresent(v -> codec.encode(buf, v)); }, buf -> buf.readBoolean() ? Optional.of(codec.decode(buf)) : Optional.empty());
    }

    static <B extends ByteBuf, V, C extends Collection<V>> class_9139<B, C> method_56376(IntFunction<C> factory, class_9139<? super B, V> codec) {
        // Writes the size as a four-byte int with no limit; Minecraft's writes a VarInt and can
        // cap the size.
        return new Codec<B, C>((buf, values) -> { buf.writeInt(values.size()); values.forEach(v -> codec.encode(buf, v)); }, buf -> {
            int size = buf.readInt();
            C values = factory.apply(size);
            for (int i = 0; i < size; i++) values.add(codec.decode(buf));
            return values;
        });
    }
}

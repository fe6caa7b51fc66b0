// Stand-in for Architectury's NetworkManager: one connection between the two players the host sets.
package dev.architectury.networking;

import io.netty.buffer.*;

import java.util.*;
import java.util.function.BiConsumer;

import net.minecraft.*;

public final class NetworkManager {
    public static class_3222 server;
    public static class_746 client;
    private static final Map<List<Object>, BiConsumer<class_8710, class_1657>> RECEIVERS = new HashMap<>();

    public enum Side { S2C, C2S }
    public interface PacketContext { class_1657 getPlayer(); }
    public interface NetworkReceiver<T> { void receive(T value, PacketContext context); }

    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void registerReceiver(Side side, class_8710.class_9154<T> type, class_9139<? super ByteBuf, T> codec, NetworkReceiver<T> receiver) {
        RECEIVERS.put(List.of(side, type), (payload, player) -> {
            ByteBuf buf = Unpooled.buffer();
            codec.encode(buf, (T) payload);
            receiver.receive(codec.decode(buf), () -> player);
        });
    }

    public static void sendToPlayer(class_3222 player, class_8710 payload) {
        if (player != server || client == null) throw new IllegalStateException("no client joined");
        RECEIVERS.get(List.of(Side.S2C, payload.method_56479())).accept(payload, client);
    }

    public static void sendToServer(class_8710 payload) {
        // Runs the receiver at once on the calling thread with the one server player, where
        // Architectury sends the payload over the client's connection.
        RECEIVERS.get(List.of(Side.C2S, payload.method_56479())).accept(payload, server);
    }
}

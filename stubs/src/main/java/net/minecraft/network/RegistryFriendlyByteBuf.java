// Stand-in for Minecraft 1.21.1's RegistryFriendlyByteBuf: the extra data sent when a menu opens.
package net.minecraft.network;

import java.nio.ByteBuffer;

import net.minecraft.core.BlockPos;

public class RegistryFriendlyByteBuf {
    private final ByteBuffer buffer = ByteBuffer.allocate(256);
    private int readerIndex;

    public RegistryFriendlyByteBuf writeBlockPos(BlockPos pos) {
        buffer.putLong(pos.asLong());
        return this;
    }

    public BlockPos readBlockPos() {
        BlockPos pos = BlockPos.of(buffer.getLong(readerIndex));
        readerIndex += Long.BYTES;
        return pos;
    }
}

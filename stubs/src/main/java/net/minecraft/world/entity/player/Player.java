// Stand-in for Minecraft 1.21.1's Player: name, inventory, position, chat, drops and NeoForge attachments.
package net.minecraft.world.entity.player;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class Player {
    private static final double BLOCK_INTERACTION_RANGE = 4.5;

    private final Level level;
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    protected final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();
    /** Every system message this player was sent. */
    public final List<Component> messages = new ArrayList<>();
    public AbstractContainerMenu containerMenu;
    private double x;
    private double y;
    private double z;
    private float yRot;

    protected Player(Level level, GameProfile gameProfile) {
        this.level = level;
        this.gameProfile = gameProfile;
    }

    public Level level() {
        return level;
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    /** The horizontal direction the player looks toward. */
    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }

    public boolean canInteractWithBlock(BlockPos pos, double buffer) {
        // Measures from the feet to the block centre; Minecraft measures from the eyes to the
        // nearest point of the block's box.
        double dx = pos.getX() + 0.5 - x;
        double dy = pos.getY() + 0.5 - y;
        double dz = pos.getZ() + 0.5 - z;
        double range = BLOCK_INTERACTION_RANGE + buffer;
        return dx * dx + dy * dy + dz * dz <= range * range;
    }

    public void sendSystemMessage(Component message) {
        messages.add(message);
        System.out.println("[" + gameProfile.getName() + "] " + message.getString());
    }

    /** The stack lands in the level's list of dropped items. */
    public void drop(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        // Both flags are ignored and nothing is returned; Minecraft spawns an item entity and
        // returns it.
        level.droppedItems.add(stack);
    }

    /** The attachment's default is made and kept on first read. */
    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type) {
        AttachmentType<T> attachment = type.get();
        return (T) attachments.computeIfAbsent(attachment, key -> attachment.defaultValue());
    }

    public <T> void setData(Supplier<AttachmentType<T>> type, T value) {
        attachments.put(type.get(), value);
    }

    /** The serializable attachments, keyed by their registry ids, as they are saved with the player. */
    public JsonObject serializeAttachments() {
        // Attachments are written as JSON here; NeoForge saves them as NBT.
        JsonObject saved = new JsonObject();
        attachments.forEach((type, value) -> {
            if (type.isSerializable()) {
                saved.add(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), type.write(value));
            }
        });
        return saved;
    }

    public void deserializeAttachments(JsonObject saved) {
        saved.entrySet().forEach(entry -> {
            AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(entry.getKey()));
            if (type != null && type.isSerializable()) {
                attachments.put(type, type.read(entry.getValue()));
            }
        });
    }
}

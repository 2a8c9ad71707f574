/*
 * Declares every block under the aoa_celestial_survey namespace as a deferred holder. Each
 * holder's properties set hardness, blast resistance, sound, drop rule and light output. Plain
 * blocks come from registerSimpleBlock, and custom classes come from registerBlock, which takes a
 * constructor that accepts the properties. The nine ship light strips share one helper and differ
 * only in name and brightness. The light reader, prism, marker and console read their brightness
 * from a state property, so their glow follows the block's current state. Nothing is created until
 * register adds the deferred register to the mod bus and the block registry event runs.
 */
package com.obvonia.celestialsurvey.registry;

import com.obvonia.celestialsurvey.block.CSFacingBlock;
import com.obvonia.celestialsurvey.block.CSPipeBlock;
import com.obvonia.celestialsurvey.block.ShipLightStripBlock;
import com.obvonia.celestialsurvey.fieldscience.LightReaderBlock;
import com.obvonia.celestialsurvey.fieldscience.MissionConsoleBlock;
import com.obvonia.celestialsurvey.fieldscience.StarlightPrismBlock;
import com.obvonia.celestialsurvey.fieldscience.TwinSightingMarkerBlock;
import com.obvonia.celestialsurvey.world.ObservatoryBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.TransparentBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CSBlocks {

	/**
	 * The static fields below call BLOCKS while the class initializes, so BLOCKS must stay
	 * declared first; if it were moved below them it would still be null when they run.
	 */
	private static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("aoa_celestial_survey");

	/**
	 * strength takes hardness first and explosion resistance second. requiresCorrectToolForDrops
	 * means breaking the block without the proper tool yields no drop; which tool counts is not
	 * chosen here.
	 */
	public static final DeferredBlock<ObservatoryBlock> OBSERVATORY = BLOCKS.registerBlock(
			"observatory",
			ObservatoryBlock::new,
			BlockBehaviour.Properties.of()
					.strength(3.0F, 6.0F)
					.sound(SoundType.METAL)
					.requiresCorrectToolForDrops()
	);

	public static final DeferredBlock<Block> SPACE_HULL = BLOCKS.registerSimpleBlock(
			"space_hull",
			BlockBehaviour.Properties.of()
					.strength(4.0F, 12.0F)
					.sound(SoundType.METAL)
					.requiresCorrectToolForDrops()
	);

	public static final DeferredBlock<Block> PLATED_HULL = BLOCKS.registerSimpleBlock(
			"plated_hull",
			BlockBehaviour.Properties.of()
					.strength(4.0F, 12.0F)
					.sound(SoundType.METAL)
					.requiresCorrectToolForDrops()
	);

	/**
	 * Has the highest values among the hull blocks: hardness 6 against 4 for the plain hull
	 * variants, and resistance 30 against 12.
	 */
	public static final DeferredBlock<Block> REINFORCED_HULL = BLOCKS.registerSimpleBlock(
			"reinforced_hull",
			BlockBehaviour.Properties.of()
					.strength(6.0F, 30.0F)
					.sound(SoundType.METAL)
					.requiresCorrectToolForDrops()
	);

	/**
	 * noOcclusion lets neighbouring faces render through the window. The four predicates make it
	 * never block view, never suffocate an entity inside it, never conduct redstone and never
	 * allow mobs to spawn on it.
	 */
	public static final DeferredBlock<TransparentBlock> HULL_WINDOW = BLOCKS.register(
			"hull_window",
			() -> new TransparentBlock(BlockBehaviour.Properties.of()
					.strength(2.0F, 6.0F)
					.sound(SoundType.GLASS)
					.requiresCorrectToolForDrops()
					.noOcclusion()
					.isViewBlocking((state, level, pos) -> false)
					.isSuffocating((state, level, pos) -> false)
					.isRedstoneConductor((state, level, pos) -> false)
					.isValidSpawn((state, level, pos, entityType) -> false))
	);

	public static final DeferredBlock<Block> SEALED_FLOOR = BLOCKS.registerSimpleBlock(
			"sealed_floor",
			BlockBehaviour.Properties.of()
					.strength(4.0F, 12.0F)
					.sound(SoundType.METAL)
					.requiresCorrectToolForDrops()
	);

	public static final DeferredBlock<Block> SEALED_CEILING = BLOCKS.registerSimpleBlock(
			"sealed_ceiling",
			BlockBehaviour.Properties.of()
					.strength(4.0F, 12.0F)
					.sound(SoundType.METAL)
					.requiresCorrectToolForDrops()
	);

	/**
	 * Each colour's brightness is fixed at registration and ranges from 12 to 14;
	 * registerShipLightStrip supplies the properties they share.
	 */
	public static final DeferredBlock<ShipLightStripBlock> SHIP_LIGHT_STRIP_WHITE = registerShipLightStrip("ship_light_strip_white", 14);
	public static final DeferredBlock<ShipLightStripBlock> SHIP_LIGHT_STRIP_RED = registerShipLightStrip("ship_light_strip_red", 12);
	public static final DeferredBlock<ShipLightStripBlock> SHIP_LIGHT_STRIP_AMBER = registerShipLightStrip("ship_light_strip_amber", 13);
	public static final DeferredBlock<ShipLightStripBlock> SHIP_LIGHT_STRIP_YELLOW = registerShipLightStrip("ship_light_strip_yellow", 13);
	public static final DeferredBlock<ShipLightStripBlock> SHIP_LIGHT_STRIP_LIME = registerShipLightStrip("ship_light_strip_lime", 12);
	public static final DeferredBlock<ShipLightStripBlock> SHIP_LIGHT_STRIP_GREEN = registerShipLightStrip("ship_light_strip_green", 12);
	public static final DeferredBlock<ShipLightStripBlock> SHIP_LIGHT_STRIP_CYAN = registerShipLightStrip("ship_light_strip_cyan", 13);
	public static final DeferredBlock<ShipLightStripBlock> SHIP_LIGHT_STRIP_LIGHT_BLUE = registerShipLightStrip("ship_light_strip_light_blue", 13);
	public static final DeferredBlock<ShipLightStripBlock> SHIP_LIGHT_STRIP_BLUE = registerShipLightStrip("ship_light_strip_blue", 13);

	/**
	 * Glows at level 14 in every state, because the lambda ignores its state argument.
	 */
	public static final DeferredBlock<Block> REACTOR_CORE = BLOCKS.registerSimpleBlock(
			"reactor_core",
			BlockBehaviour.Properties.of()
					.strength(6.0F, 18.0F)
					.sound(SoundType.METAL)
					.requiresCorrectToolForDrops()
					.lightLevel(state -> 14)
	);

	public static final DeferredBlock<CSFacingBlock> CAPACITOR_BANK = BLOCKS.registerBlock(
			"capacitor_bank",
			CSFacingBlock::new,
			BlockBehaviour.Properties.of()
					.strength(5.0F, 12.0F)
					.sound(SoundType.METAL)
					.requiresCorrectToolForDrops()
					.lightLevel(state -> 10)
	);

	/**
	 * noOcclusion keeps neighbouring faces rendered, since the conduit is not treated as a full
	 * opaque cube.
	 */
	public static final DeferredBlock<CSPipeBlock> ENERGY_CONDUIT = BLOCKS.registerBlock(
			"energy_conduit",
			CSPipeBlock::new,
			BlockBehaviour.Properties.of()
					.strength(3.0F, 8.0F)
					.sound(SoundType.METAL)
					.requiresCorrectToolForDrops()
					.noOcclusion()
					.lightLevel(state -> 8)
	);

	public static final DeferredBlock<Block> CARGO_CONTAINER = BLOCKS.registerSimpleBlock(
			"cargo_container",
			BlockBehaviour.Properties.of()
					.strength(4.0F, 10.0F)
					.sound(SoundType.METAL)
					.requiresCorrectToolForDrops()
	);

	public static final DeferredBlock<CSFacingBlock> ASTROCARTOGRAPHY_CONSOLE = BLOCKS.registerBlock(
			"astrocartography_console",
			CSFacingBlock::new,
			BlockBehaviour.Properties.of()
					.strength(4.0F, 10.0F)
					.sound(SoundType.METAL)
					.requiresCorrectToolForDrops()
					.lightLevel(state -> 9)
	);

	public static final DeferredBlock<LightReaderBlock> LIGHT_READER = BLOCKS.registerBlock(
			"light_reader",
			LightReaderBlock::new,
			BlockBehaviour.Properties.of()
					.strength(4.0F, 10.0F)
					.sound(SoundType.METAL)
					.requiresCorrectToolForDrops()
					.lightLevel(state -> switch (state.getValue(LightReaderBlock.ANALYSIS_STATE)) {
						// The switch covers every ANALYSIS_STATE value with no default, so adding
						// a constant to that enum stops compilation here until the constant gets a
						// level. For example, a reader in SUCCESS emits 11 and one in ANALYZING
						// emits 8.
						case SUCCESS -> 11;
						case ANALYZING -> 8;
						// A failed sanity check gives no light, the same as idle.
						case FAILED_SANITY, IDLE -> 0;
					})
	);

	public static final DeferredBlock<StarlightPrismBlock> STARLIGHT_PRISM = BLOCKS.registerBlock(
			"starlight_prism",
			StarlightPrismBlock::new,
			BlockBehaviour.Properties.of()
					.strength(3.0F, 8.0F)
					.sound(SoundType.GLASS)
					.requiresCorrectToolForDrops()
					.noOcclusion()
					.lightLevel(state -> switch (state.getValue(StarlightPrismBlock.PRISM_STATE)) {
						// Brightness rises with progress: aligned gives 7, capturing 11, and
						// saturated 15, the game's maximum light level.
						case ALIGNED -> 7;
						case CAPTURING -> 11;
						case SATURATED -> 15;
						case IDLE -> 0;
					})
	);

	public static final DeferredBlock<TwinSightingMarkerBlock> TWIN_SIGHTING_MARKER = BLOCKS.registerBlock(
			"twin_sighting_marker",
			TwinSightingMarkerBlock::new,
			BlockBehaviour.Properties.of()
					.strength(2.0F, 6.0F)
					.sound(SoundType.METAL)
					.requiresCorrectToolForDrops()
					.noOcclusion()
					.lightLevel(state -> switch (state.getValue(TwinSightingMarkerBlock.SIGHTING_STATE)) {
						case UNLINKED -> 0;
						case LINKED -> 8;
						case VALID_PAIR -> 12;
					})
	);

	public static final DeferredBlock<MissionConsoleBlock> MISSION_CONSOLE = BLOCKS.registerBlock(
			"mission_console",
			MissionConsoleBlock::new,
			BlockBehaviour.Properties.of()
					.strength(4.0F, 10.0F)
					.sound(SoundType.METAL)
					.requiresCorrectToolForDrops()
					.lightLevel(state -> switch (state.getValue(MissionConsoleBlock.CONSOLE_STATE)) {
						case IDLE -> 0;
						case READY -> 8;
						case MANIFEST_COMPLETE -> 12;
					})
	);

	private CSBlocks() {
	}

	/**
	 * Unlike the other blocks here, these properties leave out requiresCorrectToolForDrops. The
	 * captured lightLevel is returned for every state, for example 14 for the white strip.
	 */
	private static DeferredBlock<ShipLightStripBlock> registerShipLightStrip(String name, int lightLevel) {
		return BLOCKS.registerBlock(
				name,
				ShipLightStripBlock::new,
				BlockBehaviour.Properties.of()
						.strength(1.0F, 4.0F)
						.sound(SoundType.METAL)
						.noOcclusion()
						.lightLevel(state -> lightLevel)
		);
	}

	public static void register(IEventBus modEventBus) {
		BLOCKS.register(modEventBus);
	}
}

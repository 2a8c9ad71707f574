package com.obvonia.celestialsurvey;

import static com.obvonia.celestialsurvey.registry.CSAttachments.FIELD_SCIENCE;
import static com.obvonia.celestialsurvey.registry.CSItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.obvonia.celestialsurvey.fieldscience.FieldScienceData.PendingTwinMarker;
import com.obvonia.celestialsurvey.ledger.ProofLedger;
import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredItem;
import org.junit.jupiter.api.Test;

class CommandsTest extends HostSupport {
	String P = "aoa_celestial_survey:", T = P + "test_proof", L = P + "verified_lunar_survey", G = "grant Tester ", R = "reissue Tester ";
	CommandSourceStack op = src(4);
	CommandSourceStack src(int v) { return new CommandSourceStack(HOST.server, v); }
	String run(String l) { return run(op, l); }
	String ledger(ServerPlayer p) { return ProofLedger.list(p).toString(); }
	void fill() { player.getInventory().items.replaceAll(s -> new ItemStack(MOON_DUST_SAMPLE.get(), 64)); }
	String run(CommandSourceStack s, String l) {
		s.feedback.clear();
		HOST.server.getCommands().performPrefixedCommand(s, "aoacs " + l);
		return s.feedback.get(0).message().getString();
	}
	int n(DeferredItem<?> i) { return player.getInventory().items.stream().filter(s -> s.is(i.get())).mapToInt(ItemStack::getCount).sum(); }
	List<String> sug(CommandSourceStack s, String l) { return HOST.server.getCommands().getDispatcher().getCompletionSuggestions("aoacs " + l, s).join().getList().stream().sorted().toList(); }
	/** Job 2: grant puts the proof in the ledger and its item in the inventory, a broadcast success. */
	@Test void grant() {
		assertEquals("Granted " + T + " to Tester", run(G + T));
		assertTrue(op.feedback.get(0).success() && op.feedback.get(0).broadcast());
		assertEquals("[" + T + "]", ledger(player));
		assertEquals(1, n(TEST_PROOF));
	}
	/** Job 3: revoke removes the ledger entry, the item stays. */
	@Test void revoke() {
		run(G + T);
		assertEquals("Revoked " + T + " from Tester", run("revoke Tester " + T));
		assertEquals("[]", ledger(player));
		assertEquals(1, n(TEST_PROOF));
	}
	/** Job 4: reissue gives back a lost proof item. */
	@Test void reissue() {
		run(G + T);
		player.getInventory().clearContent();
		assertEquals("Reissued " + T + " to Tester", run(R + T));
		assertEquals(1, n(TEST_PROOF));
	}
	/** Job 5: list and dump show the ledger, empty or not. */
	@Test void listAndDump() {
		assertEquals("Tester has no proofs", run("list Tester"));
		assertEquals("Proof ledger of Tester: []", run("dump Tester"));
		run(G + T);
		run(G + L);
		assertEquals("Tester has 2 proofs: " + T + ", " + L, run("list Tester"));
		assertEquals("Proof ledger of Tester: " + T + ", " + L, run("dump Tester"));
	}
	/** Grant fails for an unknown player or proof, a proof in the ledger, a full inventory; a held proof item needs no room. */
	@Test void grantFailures() {
		assertEquals("No player was found", run("grant Nobody " + T));
		run(G + T);
		assertEquals("Tester already has " + T, run(G + T));
		assertEquals(1, n(TEST_PROOF));
		assertEquals("Unknown proof: " + P + "nope", run(G + P + "nope"));
		fill();
		assertEquals("Tester has no room for " + L, run(G + L));
		assertEquals("[" + T + "]", ledger(player));
		player.getInventory().items.set(0, new ItemStack(VERIFIED_LUNAR_SURVEY.get()));
		assertEquals("Granted " + L + " to Tester", run(G + L));
		assertEquals(1, n(VERIFIED_LUNAR_SURVEY));
	}
	/** Revoke/reissue fail for an unknown proof or no ledger entry; reissue while the item is held or without room. */
	@Test void revokeReissueFailures() {
		assertEquals("Unknown proof: " + P + "nope", run("revoke Tester " + P + "nope"));
		assertEquals("Tester does not have " + T, run("revoke Tester " + T));
		assertEquals("Tester does not have " + T + " in their ledger", run(R + T));
		run(G + T);
		assertEquals("Tester already holds the item for " + T, run(R + T));
		fill();
		assertEquals("Tester has no room for " + T, run(R + T));
		assertEquals(0, n(TEST_PROOF));
	}
	/** /aoacs needs permission level 2: below it the command is unknown, changes and suggests nothing. */
	@Test void permission() {
		for (int v = 0; v < 2; v++) {
			assertEquals("Unknown or incomplete command", run(src(v), G + T));
			assertEquals(List.of(), sug(src(v), G + "t"));
		}
		assertEquals("[]", ledger(player));
		assertEquals(0, n(TEST_PROOF));
		assertEquals("Granted " + T + " to Tester", run(src(2), G + T));
	}
	/** Proof id completion offers the catalog ids matching what is typed. */
	@Test void completion() {
		assertEquals(List.of(P + "first_orbital_manifest", T, P + "twin_sighting_log", L, P + "verified_starlight_reading"), sug(op, G));
		assertEquals(List.of(T, P + "twin_sighting_log"), sug(op, G + "t"));
	}
	/** Job 19: the ledger and the pending twin baseline survive a save/load and a respawn. */
	@Test void persistence() {
		run(G + T);
		var m = new PendingTwinMarker(level.dimension().location(), new BlockPos(70, 64, -3));
		player.setData(FIELD_SCIENCE, player.getData(FIELD_SCIENCE).withPendingTwinMarker(m.dimension(), m.pos()));
		ServerPlayer a = HOST.server.addPlayer("Loaded", level), b = HOST.server.addPlayer("Respawned", level);
		a.deserializeAttachments(player.serializeAttachments());
		b.restoreFrom(a, false);
		for (ServerPlayer p : List.of(a, b)) {
			assertEquals("[" + T + "]", ledger(p));
			assertEquals(Optional.of(m), p.getData(FIELD_SCIENCE).pendingTwinMarker());
		}
	}
}
